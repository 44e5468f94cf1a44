package unnamed;

import java.util.HashMap;

/**
 * EventDispatcher listener of the feature analytics events (code 64: the events that
 * WizardNavigator.wizardPage() builds, e.g. IntruderAlertHandler's and CallBlockController's, which
 * no other listener takes). Each one is collected by DumpCounter.trackCustom under its name with its
 * parameters, the way AnalyticsTracker.sendEvent collects its events for the daily statistics (a copy
 * of the parameters: NamedValues drains the map it is given, and other listeners may read the report).
 */
public class FeatureStateListener implements ErrorReportSubscriber, ComponentProvider4 {
    /**
     * Resolved once at construction, like TrackingHandler's; while it is null nothing is collected.
     */
    public DumpCounter analyticsTracker = getPresenter(DumpCounter.class);

    @Override
    public int getEventMask() {
        return 64;
    }

    @Override
    public void onEvent(ErrorReport errorReport) {
        if (this.analyticsTracker != null && !StringUtils2.isBlank(errorReport.getMessage())) {
            this.analyticsTracker.trackCustom(new NamedValues(errorReport.getMessage(), new HashMap<>(errorReport.getExtrasMap())));
        }
    }
}

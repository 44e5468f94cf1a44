package unnamed;

/**
 * EventDispatcher listener of the wizard page flow (code 256: WizardNavigator.startWizard, sent when
 * WizardHost or a BaseStepActivity shows a step, with the wizard and step page classes under
 * "wizard_page" and "step_page"; no other listener takes it). Each step shown is reported through
 * DumpCounter.trackEventPair as the pair of the two pages' analytics names (ScreenTracker.trackPair
 * builds the wizard event of it). Classes without an analytics name are not tracked, as in
 * TrackingHandler.
 */
public class ScanResultListener implements ErrorReportSubscriber, ComponentProvider4 {
    /**
     * Resolved once at construction, like TrackingHandler's; while it is null nothing is tracked.
     */
    public DumpCounter analyticsTracker = getPresenter(DumpCounter.class);

    @Override
    public int getEventMask() {
        return 256;
    }

    @Override
    public void onEvent(ErrorReport errorReport) {
        Object wizardPage = errorReport.getExtrasMap().get("wizard_page");
        Object stepPage = errorReport.getExtrasMap().get("step_page");
        if (this.analyticsTracker != null && wizardPage instanceof Class && stepPage instanceof Class) {
            String wizardName = AnalyticsTracker.getAnalyticsName((Class<?>) wizardPage);
            String stepName = AnalyticsTracker.getAnalyticsName((Class<?>) stepPage);
            if (!wizardName.equals("DONT_TRACK") && !stepName.equals("DONT_TRACK")) {
                this.analyticsTracker.trackEventPair(wizardName, stepName);
            }
        }
    }
}

package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handler of the security report module (ModuleConfigurator registers it beside the report's item
 * list, FeatureItemsPresenter, and its report section). It opens the monthly security report when
 * the report's notification or card is clicked: both run FeatureKeys.toggleTwo
 * (SecurityReportNotification, SecurityReportNotification2), which nothing else handles. When a
 * month ends (PreferenceKeys2.MONTH_CHANGED, posted by DateChangeMonitor) it shows the report's
 * notification (BenefitsNotificationModule), unless the user switched the monthly notification off
 * (AppSettings.showBenefitsNotification, the flag FeatureItemsPresenter keeps).
 */
public class FeatureItemsUnloadHandler extends MainEventHandler {

    /** Opens the security report page and counts the click. */
    @Handler(declaredIn = FeatureKeys.class, key = "${790}")
    public void onReportRequested() {
        getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.SECURITY_REPORT_NOTIFICATION_CLICKED);
        PageNavigator.openPageKeepStackWithArgs(SecurityReportFragment.class, SecurityReportFragment.createArguments(true));
    }

    /** A new month has a new report: its notification is shown when the user wants it. */
    @Handler(declaredIn = PreferenceKeys2.class, key = "MONTH_CHANGED")
    public void onMonthChanged() {
        if (getPreferences().get(AppSettings.showBenefitsNotification)) {
            getRouter(BenefitsNotificationModule.class).notification.setShown(true);
        }
    }
}

package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Keeps the state of the app's reporting consents that the startup wizard and the settings page
 * show and change; nothing answered them. The usage statistics (customer experience programme) are
 * the user's consent that the wizard's consent step stores (AppSettings2.analyticsStatsActive, which the
 * settings backup carries; the start hands it to the report uploader, AnalyticsModuleSetup):
 * the settings page switches it (FeatureSettings.setTrackingEnabled posts
 * PreferenceKeys2.SET_ANALYTICS_REPORTING_ENABLED from its usage statistics switch) and shows it
 * (the same switch's state, FeatureSettings.isCheckEnabled asks LockEvents.checkEnabledKey), and
 * the consent step presets its box with it (LockEvents.customerExperienceEnabled).
 */
public class ModuleStateListener extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "SET_ANALYTICS_REPORTING_ENABLED")
    public void onReportingEnabled(Boolean enabled) {
        getSettings().put(AppSettings2.analyticsStatsActive, Boolean.TRUE.equals(enabled));
    }

    @Handler(declaredIn = LockEvents.class, key = "CHECK_ENABLED")
    public Boolean isUsageStatisticsEnabled() {
        return getSettings().get(AppSettings2.analyticsStatsActive);
    }

    @Handler(declaredIn = LockEvents.class, key = "CUSTOMER_EXPERIENCE_ENABLED")
    public Boolean isCustomerExperienceEnabled() {
        return getSettings().get(AppSettings2.analyticsStatsActive);
    }
}

package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Keeps the state of the usage-statistics reporting, which the settings page switches
 * (FeatureSettings.setTrackingEnabled posts PreferenceKeys2.SET_ANALYTICS_REPORTING_ENABLED) and
 * shows (FeatureSettings.isReportingDisabled asks LockEvents.reportingDisabledKey, off when the
 * answer is false); nothing handled either. The state is the user's consent to the customer
 * experience programme (PreferenceKeys2.customerExperienceConsent), which the startup wizard's
 * consent step stores, so the wizard and the settings page show and change one value.
 */
public class ModuleStateListener extends AbstractFeatureHandler {

    @Handler(declaredIn = PreferenceKeys2.class, key = "SET_ANALYTICS_REPORTING_ENABLED")
    public void onReportingEnabled(Boolean enabled) {
        getSettings().put(PreferenceKeys2.customerExperienceConsent, Boolean.TRUE.equals(enabled));
    }

    @Handler(declaredIn = LockEvents.class, key = "REPORTING_DISABLED")
    public Boolean isReportingEnabled() {
        return getSettings().get(PreferenceKeys2.customerExperienceConsent);
    }
}

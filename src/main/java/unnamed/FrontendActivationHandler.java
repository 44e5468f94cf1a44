/*
 * Handles module results from the frontend-activation source. One second later, on the main
 * thread, it records the current time as the last license sync. Unless a boolean flag read from
 * billing settings is true, it then passes the result on to the license state setting.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handles front-end activation results.
 */

public class FrontendActivationHandler extends MainEventHandler {

    @Handler(declaredIn = BillingFeature.class, key = "${1481}")
    public void onFrontendActivation(ModuleResult result) {
        // Results from any other source are ignored entirely.
        if (result.getListener() == ActivationEvent.Source.FRONTEND_ACTIVATION) {
            final ModuleResult activationResult = result;

            MainThreadExecutor.getInstance().postDelayed(() -> checkActivationTime(activationResult), 1000L);
        }
    }

    private void checkActivationTime(ModuleResult result) {
        saveActivationTime();

        final boolean isCancelled = (Boolean) EventBus3.createTask(BillingSettings.FLAG_PROPERTY_FIVE).getResult();
        if (!isCancelled) {
            EventBus3.executeWithParams(LicenseSettings.licenseStateSetting, result.getResult());
        }
    }

    public final void saveActivationTime() {
        SettingsAccess2.putValue(AppSettings2.lastLicenseSync, System.currentTimeMillis());
    }
}

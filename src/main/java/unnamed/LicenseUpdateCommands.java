/*
 * Handles two commands. A license state change marks the startup wizard as completed and then
 * cancels a settings path key once another settings request yields a value. An error-reporting
 * query returns the stored preference.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class LicenseUpdateCommands extends MainEventHandler {

    private void dispatchLicenseEvent(ConfigValue value) {
        getSettingsModule().cancel(SettingsKeys8.pathKey);
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${549}")
    public void onLicenseStateChanged() {
        getPreferences().put(AppSettings2.startupWizardCompleted, Boolean.TRUE);
        // The enqueued request's result is cast to a subscribable value. The cancel runs from the
        // observer, so it waits for that result, and it ignores the value itself.
        SettingsValue<ConfigValue> result = (SettingsValue<ConfigValue>) getSettingsModule().enqueue(LockEvents.settingsKey).getResult();
        ObserverCallback<ConfigValue> observer = new ObserverCallback<>();
        observer.setValueCallback(value -> dispatchLicenseEvent(value));
        result.subscribe(observer);
    }

    /**
     * The error reporting that the wizard's end reports (StartupWizardFinishedStep), in the reduced
     * mode the wizard runs in: the stored setting.
     */
    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.ERROR_REPORTING_ENABLED_NAME)
    public Boolean isErrorReportingEnabled() {
        return getPreferences().get(AppSettings2.errorsReportingEnabled);
    }
}

/*
 * Fills the APP_LOCK event builder with app lock settings read from the property store, including
 * a count of protected apps, then starts one separate statistics event per protected package.
 */
package unnamed;

import java.util.List;

public class AppLockSettingsItem extends BaseComponent {

    @Override
    public void handle(EventParamsBuilder builder) {
        builder.setEventName("APP_LOCK");

        builder.addBoolParam("App lock enabled", AppLockSettings.appLockEnabled);
        // The event's enabled flag follows the stored app lock switch, independent of the params
        // added around it.
        builder.setEnabled(getSettings().get(AppLockSettings.appLockEnabled));
        builder.addBoolParam("Lock new apps",
                AppLockSettings.appLockShowSuggestionDialog);
        builder.addBoolParam("Night mode",
                AppLockSettings.appLockNightModeEnabled);
        builder.addStringParam("Session expiration type", getSessionExpirationText());
        builder.addBoolParam("Intruder alert enabled",
                AppLockSettings.appLockIntruderAlertEnabled);
        builder.addStringParam("Authorization type",
                LockNameFormatter.getLockTypeName(getSettings().get(AuthorizationSettings.TYPE)));
        builder.addBoolParam("Suggestion dialog enabled",
                AppLockSettings.appLockShowSuggestionDialog);

        // Protected packages are stored as one semicolon-separated string; the list size gives the
        // count, and the same list feeds the per-package events.
        List<String> intruderPackages = StringUtils2.splitToList(
                getSettings().get(AppLockSettings.appLockProtectedPackages), ";");
        builder.addStringParam("Protected apps count", String.valueOf(
                intruderPackages.size()));

        reportProtectedPackages(intruderPackages);
    }

    public final void reportProtectedPackages(List<String> packages) {
        for (String packageName : packages) {
            // A fresh page builder per package, so each package name goes out in its own event and
            // no name carries over to the next.
            WizardNavigator.WizardPageBuilder eventBuilder = WizardNavigator.wizardPage();
            eventBuilder.put("Package name", packageName);
            eventBuilder.start(ProtectEvent.PROTECTED_APPLICATION_ADDED_DAILY_STATISTICS);
        }
    }

    public final String getSessionExpirationText() {
        String expirationText = LockNameFormatter.getLockTimeoutName(
                getSettings().get(AppLockSettings.sessionExpirationType));
        // The timeout name is computed from whatever get returns even when the key is absent; a
        // missing key then wraps it, so a name N becomes "Not Set (N)".
        if (!getSettings().contains(AppLockSettings.sessionExpirationType)) {
            expirationText =
                    StringUtils2.format("%s (%s)", "Not Set", expirationText);
        }
        return expirationText;
    }

    public final PropertyStoreAdapter getSettings() {
        return getViewModel2(PropertyStoreAdapter.class);
    }
}

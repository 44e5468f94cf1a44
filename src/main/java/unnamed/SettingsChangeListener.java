package unnamed;

/**
 * Writes the changes of the banking &amp; payment protection settings into the banking debug log
 * (PaymentModule, where the module's launches and protected-app changes are logged): the
 * protection turned on or off, the protected apps, the ignored root issue and Wi-Fi networks and
 * the safe launcher icon, each with its new value, so a debug report shows how the user set the
 * protection up.
 */
public class SettingsChangeListener extends AbstractFeatureHandler implements ResultCallback8 {

    @Override
    public void onPrepare() {
        super.onPrepare();
        SettingsAccess2.addListener(BankingProtectionSettings.bankingProtectionEnabled, this);
        SettingsAccess2.addListener(BankingProtectionSettings.protectedPackages, this);
        SettingsAccess2.addListener(BankingProtectionSettings.ignoreRootIssue, this);
        SettingsAccess2.addListener(BankingProtectionSettings.ignoredWifi, this);
        SettingsAccess2.addListener(BankingProtectionSettings.safeLauncherIconEnabled, this);
    }

    @Override
    public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
        sendCommand("PRT_PP_STT", preference.getKey(), value, changeType);
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return PaymentModule.class;
    }
}

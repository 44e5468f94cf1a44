package unnamed;

/**
 * The anti-theft account of this device: activation and verification state, trial, registration,
 * association with the portal and status checks. Implemented by LicenseActivationController.
 */
public interface AccountInfo2 extends BaseCallback {

    String getLicenseId();

    SettingsValue<Long> getTrialTimeLeft(KeyValuePair credentials);

    SettingsValue<AssociationTask.AssociationResult> associate(String comment);

    SettingsValue<AssociationTask.AssociationResult> associateDefault();

    void reset();

    boolean isTrialAllowed();

    SettingsValue<ConfigValue> startTrial();

    SettingsValue<AccountAuthorization> registerAccount(KeyValuePair credentials);

    SettingsValue<ConfigValue> activateAccount(KeyValuePair credentials);

    boolean isActivated();

    boolean isAccountVerified();

    String getDeviceName();

    SettingsValue<Boolean> resendVerification(String email);

    SettingsValue<AccountAuthRequest.AccountStatus> checkStatus(KeyValuePair credentials);

    SettingsValue<AccountAuthRequest.AccountStatus> getStatus(boolean forceSync);
}

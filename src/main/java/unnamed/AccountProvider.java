package unnamed;

import androidx.annotation.WorkerThread;

/**
 * SIM matching from Android 10 on, where apps can no longer read the IMSI: the SIM in the device is
 * identified by the subscriber identity the operator's web service gave (SettingsPresenter, stored
 * in TelekomPrefs.webServiceImsi), the value AppConfigModule also uses from Q on. FeatureModule2
 * registers it instead of SimIdentifierPresenter from SDK 29.
 */
public class AccountProvider extends SimIdentifierPresenter {

    @Override
    @WorkerThread
    public String readIdentifier() {
        // Read where SettingsPresenter stores it: the presenter is bound only in the products whose
        // activation asks the web service (AppModule).
        String identity = getStateComponent().get(TelekomPrefs.webServiceImsi);
        return identity != null ? identity : "";
    }
}

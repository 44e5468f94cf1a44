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
        String identity = getPresenter(SettingsPresenter.class).getStoredValue();
        return identity != null ? identity : "";
    }
}

package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The app version check (a SyncStateScreen; StartupPreferenceApplier registers it when the
 * version-check entry of the remote config is there, the entry VersionCheckViewModel also looks
 * for). It asks Google Play's in-app update information (the served Play Core library) whether a
 * newer version of the app is available, when the version check page asks for a check
 * (SettingKeys3.configLinkFifth): while Play answers the state is IN_PROGRESS, then
 * NEW_VERSION_READY_TO_UPDATE with the new version code as the current item, or UP_TO_DATE (also
 * when Play cannot answer). Installing (SettingKeys3.configLinkFourth, VersionCheckClickAction)
 * stores the requested version, as SyncStateScreen does, and opens the app's store page, where
 * the update is installed.
 */
public class DefaultModule extends SyncStateScreen {

    @Override
    public void onDataChanged() {
        checkVersion();
    }

    @Override
    public void persistCurrentItem() {
        super.persistCurrentItem();
        if (getCurrentItem() != null) {
            ActivityUtils.openMarketPage(getApplicationContext().getPackageName());
        }
    }

    public final void checkVersion() {
        setSyncState(UpdateStatus.IN_PROGRESS);
        AppUpdateManagerFactory.create(getApplicationContext()).getAppUpdateInfo()
                .addOnSuccessListener(this::onUpdateInfo)
                .addOnFailureListener(e -> setSyncState(UpdateStatus.UP_TO_DATE));
    }

    public final void onUpdateInfo(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            currentItem = new FileEntry2(String.valueOf(info.availableVersionCode()));
            setSyncState(UpdateStatus.NEW_VERSION_READY_TO_UPDATE);
        } else {
            currentItem = null;
            setSyncState(UpdateStatus.UP_TO_DATE);
        }
    }
}

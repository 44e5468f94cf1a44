/*
 * Tracks the stored update status and shows a dismissible attention notification when a new
 * version is ready to install. A state-change event triggers a re-read of the status. The
 * notification is considered only when the status differs from the last one seen.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class VersionCheckPresenter extends MainEventHandler {

    public DismissibleNotification notification;

    public UpdateStatus versionState = UpdateStatus.UP_TO_DATE;

    public VersionCheckPresenter() {
        notification = new DismissibleNotification("VERSION_CHECK_NOTIFICATION");
        notification.addAction(CardModel.Severity.ATTENTION);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "VERSION_CHECK_STATE_CHANGED")
    private void onVersionStateChanged(UpdateStatus updaterState) {
        refreshVersionState();
    }

    public final void refreshVersionState() {
        // Comparing against the cached state makes repeated events with the same status do
        // nothing. Because the cache starts at UP_TO_DATE, an initial UP_TO_DATE triggers nothing.
        UpdateStatus upToDate = getSettingsModule().enqueue(SettingKeys3.configRecordKey).getResult();

        if (upToDate != versionState) {
            versionState = upToDate;
            updateNotification(upToDate);
        }
    }

    public final void updateNotification(UpdateStatus newState) {
        FileEntry2 lastFileList = getSettingsModule().enqueue(SettingKeys3.fileEntryKey).getResult();

        // The notification is shown only when a file entry is also stored; nothing here hides it
        // again.
        if (lastFileList != null && newState == UpdateStatus.NEW_VERSION_READY_TO_UPDATE) {
            notification.setShown(true);
        }
    }
}

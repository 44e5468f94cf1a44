package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * The reminder that a new app version is ready to install (VERSION_CHECK_NOTIFICATION, a daily
 * notification in NotificationTypeRegistry2; only the debug menu showed it before). It is shown
 * when the version check reports NEW_VERSION_READY_TO_UPDATE (PreferenceKeys2.VERSION_CHECK_STATE_CHANGED,
 * from SyncStateScreen) and taken down on any other state; while the update still waits it comes
 * back once a day (PreferenceKeys2.DAY_CHANGED), also after the user closed it.
 */
public class DailyReminder extends AbstractFeatureHandler {
    public final DismissibleNotification notification = new DismissibleNotification("VERSION_CHECK_NOTIFICATION");

    public DailyReminder() {
        notification.addAction(CardModel.Severity.ATTENTION);
        notification.setClosableByUser(true);
        notification.setSuppressOnClick(true);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "VERSION_CHECK_STATE_CHANGED")
    public void onVersionCheckChanged(UpdateStatus state) {
        notification.setShown(state == UpdateStatus.NEW_VERSION_READY_TO_UPDATE);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "DAY_CHANGED")
    public void onDayChanged() {
        // Without a version check feature in this build nothing answers, and nothing is shown.
        if (getCoreComponent().enqueue(SettingKeys3.configRecordKey).getResult() == UpdateStatus.NEW_VERSION_READY_TO_UPDATE) {
            notification.setShown(true);
        }
    }
}

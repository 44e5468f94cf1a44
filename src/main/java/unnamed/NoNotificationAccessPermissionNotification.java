package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * The call filter lacks notification access (NotificationAccessFeature); a tap opens the page
 * that asks for it.
 */
public class NoNotificationAccessPermissionNotification extends NotificationBase2 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.post(SettingsKeys6.noteListSetting);
                }
            };
        }
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.notification_no_notification_access_text);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.call_filter_permission_notification);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }
}

/*
 * Notification whose title formats the int stored in the extras under "NEW_COUNT". Content text
 * and sub text both show the same header string, and only a click gets an action.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class DeviceFoundNotification extends NotificationBase2 {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        // Any action other than CLICK gets null.
        if (NotificationActionID.CLICK != notificationActionID) {
            return null;
        }
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                // When the click action's component is created, it creates an event bus task for
                // notificationStateKeyA.
                EventBus3.createTask(NotificationKeys.notificationStateKeyA);
            }
        };
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getFormattedHtml(R.string.device_found_notification_detail, getExtras().getInt("NEW_COUNT"));
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.device_found_notification_header);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(R.string.device_found_notification_header);
    }
}

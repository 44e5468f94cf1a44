/*
 * Notification for a permission request. Title and text come from string resources, and the
 * subtext repeats the text. Only a click maps to AllowAction; every other action id gets null.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class PermissionNotificationInfo extends NotificationBase2 {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (NotificationActionID.CLICK == actionId) {
            return new AllowAction();
        }
        // Null means this notification has no handler for that action.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antitheft_permission_global_notification);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }
}

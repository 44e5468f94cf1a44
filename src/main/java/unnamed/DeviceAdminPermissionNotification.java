package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * DEVICE_ADMIN_PERMISSION_NOTIFICATION as a system notification: uninstall protection is off
 * because the app is no device administrator. A click turns it on, as the dashboard card's
 * button does (UninstallProtectionNotification).
 */
public class DeviceAdminPermissionNotification extends NotificationSpec {

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.notification_turn_on_uninstall_protection_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_turn_on_uninstall_protection_header);
    }

    @Override
    public CharSequence getSubText() {
        return getContentText();
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        // Only CLICK has an action.
        return actionId == NotificationActionID.CLICK ? new TrackingAction() : null;
    }
}

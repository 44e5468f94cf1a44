/*
 * Notification spec for an update that is ready to install; the title and subtext use the same
 * string, and the content text announces the new update.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class VersionCheckNotification extends NotificationSpec {
    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        if (id == NotificationActionID.CLICK) {
            return new VersionCheckClickAction();
        }

        // Only a click has an action; every other action id gets null.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.version_check_notification_ready_to_install);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.version_check_new_update);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getString2(R.string.version_check_notification_ready_to_install);
    }
}

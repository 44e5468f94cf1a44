/*
 * Notification announcing an update ready to install, with title and body from string resources.
 * Its one button is registered under ACCEPT with the install label, and getActionById answers that
 * same ID with a new action object on every call.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers a single Install action, handled by VersionCheckClickAction.
 */
public class UpdateReadyNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(NotificationActionID id) {
        if (id == NotificationActionID.ACCEPT) {
            return new VersionCheckClickAction();
        }
        // Any other ID yields null.
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // Built anew on each call.
        List<NotificationActionHolder> list = new ArrayList<>();
        list.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_install));
        return list;
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.version_check_new_update);
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.version_check_notification_ready_to_install);
    }
}

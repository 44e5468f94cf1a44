/*
 * Notification prompting the user to turn on uninstall protection, with a single enable button.
 * Its title and content are resource strings parsed as HTML.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class UninstallProtectionNotification extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionID) {
        // Only ACCEPT, the id of that button, maps to an action; every other id returns null.
        return NotificationActionID.ACCEPT == actionID ? new TrackingAction() : null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        return Collections.singletonList(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_enable));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.notification_turn_on_uninstall_protection_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_turn_on_uninstall_protection_header);
    }
}

/*
 * Notification about browsers left without protection, built from string resources and offering
 * Allow (ACCEPT) and Details (DETAIL) actions. getActionById maps each of those two IDs to the
 * matching ActionFactory action and returns null for any other ID, so the list in getActions and
 * that mapping must be changed together.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class UnprotectedBrowserNotification2 extends BaseNotification {

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antiphishing_some_unprotected_browsers);
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // A new list is built on each call, so a caller may modify it without affecting later
        // calls.
        List<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_allow));
        actions.add(new NotificationActionHolder(NotificationActionID.DETAIL, R.string.common_details));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_detail);
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        if (actionId == NotificationActionID.ACCEPT) {
            return ActionFactory.createAllowAction();
        }
        if (actionId == NotificationActionID.DETAIL) {
            return ActionFactory.createDetailsAction();
        }
        // Null signals that this notification does not handle the ID.
        return null;
    }
}

/*
 * Notification with a fixed title and text and two actions labelled by common_allow and
 * common_details, in that order. getActionById turns an action id into the object that carries out
 * that action.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class UnprotectedBrowserNotification extends BaseNotification {
    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_caption);
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_detail);
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> list = new ArrayList<>();
        // Each holder pairs an action id with its label string; the ids must match those handled
        // in getActionById.
        list.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_allow));
        list.add(new NotificationActionHolder(NotificationActionID.DETAIL, R.string.common_details));
        return list;
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID notificationActionID) {
        if (notificationActionID == NotificationActionID.ACCEPT) {
            return ActionFactory.createAllowAction();
        }
        if (notificationActionID == NotificationActionID.DETAIL) {
            return ActionFactory.createDetailsAction();
        }
        // Ids other than ACCEPT and DETAIL have no action and give null.
        return null;
    }
}

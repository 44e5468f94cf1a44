package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification that some browsers are not protected, with Allow and Details (the notification
 * spec form of UnprotectedBrowserNotification2).
 */
public class OfferNotification extends NotificationSpec {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.ACCEPT) {
            return ActionFactory.createAllowAction();
        }
        if (actionId == NotificationActionID.DETAIL) {
            return ActionFactory.createDetailsAction();
        }
        return null;
    }

    @Override
    public List<NotificationAction3> getActions() {
        List<NotificationAction3> actions = new ArrayList<>();
        actions.add(new NotificationAction3(NotificationActionID.ACCEPT, R.string.common_allow, 0));
        actions.add(new NotificationAction3(NotificationActionID.DETAIL, R.string.common_details, 0));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antiphishing_some_unprotected_browsers);
    }
}

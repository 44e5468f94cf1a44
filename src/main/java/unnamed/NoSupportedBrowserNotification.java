package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification that no supported browser is installed, with an Install action (the notification
 * spec form of AntiphishingNotification).
 */
public class NoSupportedBrowserNotification extends NotificationSpec {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.ACCEPT) {
            return ActionFactory.create();
        }
        return null;
    }

    @Override
    public List<NotificationAction3> getActions() {
        List<NotificationAction3> actions = new ArrayList<>();
        actions.add(new NotificationAction3(NotificationActionID.ACCEPT, R.string.common_install, 0));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.antiphishing_no_supported_browsers_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antiphishing_no_supported_browsers_notification_caption);
    }
}

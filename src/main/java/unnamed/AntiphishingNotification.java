/*
 * Notification with a title and a content text read from string resources and a single ACCEPT
 * action labelled with the install string. getActionById maps ACCEPT to the activity from
 * ActionFactory.create() and returns null for any other ID.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class AntiphishingNotification extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        if(actionId == NotificationActionID.ACCEPT){
            return ActionFactory.create();
        }

        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> action = new ArrayList<NotificationActionHolder>();
        action.add(new NotificationActionHolder(
                NotificationActionID.ACCEPT, R.string.common_install));

        return action;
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

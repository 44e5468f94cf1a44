/*
 * Notification with fixed title and text strings and a single DETAIL action labelled more info.
 * Choosing that action gives a new ClearStateTask, and any other action id gives null.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class SecurityEnhancementNotification extends BaseNotification{

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString(R.string.pua_and_unsafe_detections_enabled);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(R.string.security_enhancement);
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID id) {
        if (id == NotificationActionID.DETAIL) {
            return new ClearStateTask();
        }

        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // Built fresh on each call; it holds only the DETAIL action, the one id that getActionById
        // handles.
        ArrayList<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.DETAIL, R.string.common_more_info));
        return actions;
    }

}

/*
 * Describes a notification with a single action: getActions offers one ALLOW button labelled with
 * the common "allow" string, and getActionById maps that same ALLOW id back to a new AllowAction.
 * Title and body text come from string resources through ResourceHelper.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class AllowAccessPermissionNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionID) {
        // Any id other than ALLOW yields null, so callers must handle a missing action.
        InjectingActivityBase action = null;
        if (NotificationActionID.ALLOW == actionID) {
            action = new AllowAction();
        }

        return action;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        return Collections.singletonList(
                new NotificationActionHolder(NotificationActionID.ALLOW, R.string.common_allow));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antitheft_permission_global_notification);
    }
}

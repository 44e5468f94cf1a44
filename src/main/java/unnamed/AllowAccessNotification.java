/*
 * A notification offering a single Allow action. Its title and text come from string resources,
 * and choosing Allow yields a ShowDashboardAction.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class AllowAccessNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(NotificationActionID notificationActionID) {
        // Only ALLOW maps to an action. Any other ID, including null, falls through to null.
        if(NotificationActionID.ALLOW == notificationActionID)
        {
            return new ShowDashboardAction();
        }

        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        // The list holds one element and cannot be modified, so the notification offers only the
        // action handled above.
        return Collections.singletonList(new NotificationActionHolder(NotificationActionID.ALLOW, R.string.common_allow));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString(R.string.permission_allow_access_notification_detail);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(R.string.antitheft_permission_global_notification);
    }
}

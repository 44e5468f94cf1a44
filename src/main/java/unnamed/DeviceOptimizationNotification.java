/*
 * Notification offering a single details action. Asking for the DETAIL action yields a new
 * ResetCollectorTask, and any other ID yields null. The title and body text come from string
 * resources through ResourceHelper.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class DeviceOptimizationNotification extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionID) {
        // Must stay in step with getActions, which lists only DETAIL, so that every listed action
        // resolves to a task.
        return actionID == NotificationActionID.DETAIL ? new ResetCollectorTask() : null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        return Collections.singletonList(new NotificationActionHolder(NotificationActionID.DETAIL, R.string.common_details));
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString2(R.string.web_portal_your_device_is_not_fully_optimized);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.antitheft_portal_device_not_fully_optimized);
    }
}

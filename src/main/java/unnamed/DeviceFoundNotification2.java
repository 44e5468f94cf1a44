package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.Collections;
import java.util.List;

public class DeviceFoundNotification2 extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID id) {
        if (NotificationActionID.REVIEW == id) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.createTask(NotificationKeys.notificationStateKeyA);
                }
            };
        }
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        return Collections.singletonList(new NotificationActionHolder(
                NotificationActionID.REVIEW,
                R.string.connected_home_review));
    }

    @Override
    public CharSequence getTitle() {
        int count = getExtras().getInt("NEW_COUNT");
        return ResourceHelper.getFormattedHtml(R.string.device_found_notification_detail, count);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString2(R.string.device_found_notification_header);
    }
}

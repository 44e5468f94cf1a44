package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification offering to upgrade the subscription to the one that protects all devices. Its
 * Upgrade button runs FeatureKeys.toggleFour, as ProtectAllNotification's does.
 */
public class EisUpgradeSubscriptionNotification extends NotificationSpec {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        if (actionId == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.execute(FeatureKeys.toggleFour);
                }
            };
        }
        return null;
    }

    @Override
    public List<NotificationAction3> getActions() {
        List<NotificationAction3> actions = new ArrayList<>();
        actions.add(new NotificationAction3(NotificationActionID.ACCEPT, R.string.upgrade, 0));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.eis_page_protect_all);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.eis_upgrade_notification_header);
    }
}

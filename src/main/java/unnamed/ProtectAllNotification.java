package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class ProtectAllNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(final NotificationActionID actionId) {
        // Only ACCEPT has a handler; every other action id yields null.
        if (actionId == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    // Runs FeatureKeys.toggleFour as soon as the component is created.
                    EventBus3.execute(FeatureKeys.toggleFour);
                }
            };
        }
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        final List<NotificationActionHolder> res = new ArrayList<>();
        // The only action offered. Its id must match the one handled in getActionById.
        res.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.upgrade));

        return res;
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

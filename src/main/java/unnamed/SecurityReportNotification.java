package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard card of the security report (the card form of SecurityReportNotification2): its one
 * action opens the report.
 */
public class SecurityReportNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        // Only ACCEPT has a handler; every other action id yields null.
        if (actionId == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    // The same command the system notification's click runs.
                    EventBus3.execute(FeatureKeys.toggleTwo);
                }
            };
        }
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_details));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getFormattedHtml(R.string.benefits_notification_normal_state);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getFormattedHtml(R.string.tile_security_report);
    }
}

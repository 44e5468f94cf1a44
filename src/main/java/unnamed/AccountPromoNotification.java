package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard card of the account promo that MyEsetPromoHandler shows while no account is
 * connected: Log in opens the account wizard (WelcomeWizard), closing the card dismisses the promo.
 */
public class AccountPromoNotification extends BaseNotification {
    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getString(R.string.myeset_welcome_description);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(R.string.myeset_actionbar_title);
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.myeset_log_in));
        return actions;
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        if (actionId == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.execute(FeatureKeys.toggleFive);
                }
            };
        }
        return actionId == NotificationActionID.CLOSE ? new RefreshAction() : null;
    }
}

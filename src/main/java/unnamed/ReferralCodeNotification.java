package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app notification offering premium protection for free through the referral program (the
 * bar counterpart is PromoNotification).
 */
public class ReferralCodeNotification extends BaseNotification {

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        // Only ACCEPT has an action: the same one as a click on the bar notification.
        if (actionId == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.execute(FeatureKeys.toggleOne);
                }
            };
        }
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.promo_code_refer_friend));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(R.string.promo_code_get_premium_protection_free);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.promo_code_notification_header);
    }
}

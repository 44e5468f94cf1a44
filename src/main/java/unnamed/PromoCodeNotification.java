package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Bar notification of a referral reward: the months earned come from EXTRA_MONTHS in the
 * notification bundle (the in-app counterpart is ReferFriendNotification).
 */
public class PromoCodeNotification extends NotificationSpec {

    public final int getExtraMonths() {
        return getExtras().getInt("EXTRA_MONTHS");
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getPluralText(R.plurals.promo_code_share_code_description_notification, getExtraMonths());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.promo_code_reward_unlocked);
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID actionId) {
        // A click hands the earned months on, as the in-app notification's accept does.
        if (actionId == NotificationActionID.CLICK) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    EventBus3.executeWithParams(FeatureKeys.intValue, getExtraMonths());
                }
            };
        }
        return null;
    }
}

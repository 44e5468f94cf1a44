/*
 * A notification announcing an unlocked refer-a-friend reward. Its title is plural text chosen by
 * the EXTRA_MONTHS count, and its body is an HTML string resource. It offers one ACCEPT action.
 * Accepting yields an activity whose onCreateComponent sends the month count through EventBus3
 * under FeatureKeys.intValue.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class ReferFriendNotification extends BaseNotification {
    public final int getExtraMonths() {
        // The month count drives both the plural form of the title and the value sent on accept.
        return getExtras().getInt("EXTRA_MONTHS");
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionID) {
        if (actionID == NotificationActionID.ACCEPT) {
            return new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    // Reads the months when the component is created, not when the action is
                    // built.
                    EventBus3.executeWithParams(FeatureKeys.intValue, getExtraMonths());
                }
            };
        }

        // Any action id other than ACCEPT has no handler.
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
        return ResourceHelper.getPluralText(R.plurals.promo_code_share_code_description_notification, getExtraMonths());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.promo_code_reward_unlocked);
    }

}

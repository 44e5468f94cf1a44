/*
 * Promotional notification whose title and accept action depend on the PREMIUM_LICENSE flag in its
 * extras. getActions offers a single ACCEPT button. For ACCEPT, getActionById returns a component
 * that, once created, posts notificationStateKeyA for a premium license or notificationStateKeyC
 * otherwise.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class ConnectedHomePromoNotification extends BaseNotification {

    public static boolean isPremium(ConnectedHomePromoNotification obj) {
        return obj.isPremiumLicense();
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {

        InjectingActivityBase action = null;

        // Any id other than ACCEPT returns null.
        if (actionId == NotificationActionID.ACCEPT) {
            action = new InjectingActivityBase() {
                @Override
                public void onCreateComponent() {
                    final Setting<ConfigValue, ConfigValue> notificationKeyToSet;
                    if (isPremium(ConnectedHomePromoNotification.this)) {
                        notificationKeyToSet = NotificationKeys.notificationStateKeyA;
                    } else {
                        notificationKeyToSet = NotificationKeys.notificationStateKeyC;
                    }

                    EventBus3.createTask(notificationKeyToSet);
                }
            };
        }

        // Posted on every call, whatever the id. It also comes before the accept component's own
        // post, which happens only when that component is created.
        EventBus3.createTask(NotificationEventKeys.PAIR_ACTION_EVENT);
        return action;
    }

    @Override
    public List<NotificationActionHolder> getActions() {

        List<NotificationActionHolder> actions = new ArrayList<>();
        NotificationActionHolder action = new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.common_try_now);
        actions.add(action);

        return actions;
    }

    @Override
    public CharSequence getTitle() {

        // Premium licenses get the premium detail text, and all others get the free text.
        return ResourceHelper.getHtml(isPremiumLicense() ?
                                              R.string.connected_home_promo_notification_detail_premium :
                                              R.string.connected_home_notification_detail_free);
    }

    @Override
    public CharSequence getContentText() {

        return ResourceHelper.getHtml(R.string.connected_home_promo_notification_header);
    }

    public final boolean isPremiumLicense() {

        return getExtras().getBoolean("PREMIUM_LICENSE");
    }

}

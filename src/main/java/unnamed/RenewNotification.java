/*
 * Notification with a single renew action whose title and text come from the premium-expired info;
 * accepting it returns PremiumExpiredContent's click action.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class RenewNotification extends BaseNotification {
    @Override
    public InjectingActivityBase getActionById(NotificationActionID notificationAction) {
        // Only ACCEPT is mapped; any other action id, including null, yields null.
        if (notificationAction == NotificationActionID.ACCEPT) {
            return PremiumExpiredContent.getClickAction();
        }
        return null;
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        List<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.renew));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(getSubscription().getButtonTextRes());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(getSubscription().getMessageRes());
    }

    /**
     * Each call fetches the info anew instead of caching it.
     */
    public final PremiumExpiredInfo getSubscription() {
        return PremiumExpiredContent.getInfo();
    }
}

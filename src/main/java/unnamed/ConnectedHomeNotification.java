/*
 * Supplies the content of a silent notification whose title switches between a premium and a free
 * text, based on the PREMIUM_LICENSE boolean in the extras. The header string is used as both
 * content text and subtext. A click yields an action that starts a task keyed by one of two
 * notification state keys, chosen by the same premium check.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class ConnectedHomeNotification extends NotificationBase2 {
    public final boolean isPremium() {
        return super.getExtras().getBoolean("PREMIUM_LICENSE");
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        // Only a click has an action; every other action ID gets null.
        return notificationActionID == NotificationActionID.CLICK ? new InjectingActivityBase() {

            @Override
            public void onCreateComponent() {
                // The premium flag is read when the component is created, not when the action is
                // built.
                EventBus3.createTask(ConnectedHomeNotification.isPremiumStatic(ConnectedHomeNotification.this) ? NotificationKeys.notificationStateKeyA : NotificationKeys.notificationStateKeyC);
            }
        } : null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getHtml(this.isPremium() ? R.string.connected_home_promo_notification_detail_premium : R.string.connected_home_notification_detail_free);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.connected_home_promo_notification_header);
    }

    @Override
    public Bitmap getLargeIcon() {
        return ResourceHelper.getBitmap(R.drawable.featureicon_connectedhome);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getHtml(R.string.connected_home_promo_notification_header);
    }

    @Override
    public boolean isSilent() {
        return true;
    }

    public static boolean isPremiumStatic(ConnectedHomeNotification connectedHomeNotification) {
        return connectedHomeNotification.isPremium();
    }
}

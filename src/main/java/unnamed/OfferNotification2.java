/*
 * Silent offer notification. Its title and subtext show the same string formatted with the
 * DISCOUNT extra, and its click action comes from BuyPremiumAction.create().
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class OfferNotification2 extends NotificationSpec {
    public final int getDiscount() {
        return getExtras().getInt("DISCOUNT");
    }

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID notificationActionID) {
        // Only CLICK gets an action; every other action id returns null.
        if (notificationActionID == NotificationActionID.CLICK) {
            return BuyPremiumAction.create();
        }
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getFormattedString(R.string.notification_offer_available_desc, Integer.valueOf(getDiscount()));
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_offer_available);
    }

    @Override
    public CharSequence getSubText() {
        return ResourceHelper.getFormattedString(R.string.notification_offer_available_desc, Integer.valueOf(getDiscount()));
    }

    @Override
    public boolean isSilent() {
        return true;
    }
}

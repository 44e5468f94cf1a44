package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Notification of a new special offer, with the discount from the DISCOUNT extra. A tap opens the
 * premium purchase page.
 */
public class SpecialOfferNotification extends BaseNotification {
    public final int getDiscount() {
        return getExtras().getInt("DISCOUNT");
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        return actionId == NotificationActionID.CLICK ? BuyPremiumAction.create() : null;
    }

    @Override
    public CharSequence getTitle() {
        return ResourceHelper.getFormattedString(R.string.notification_offer_available_desc, Integer.valueOf(getDiscount()));
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_offer_available);
    }
}

package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * System notification that the licence expires in a few days (the day count comes with the
 * notification's data, as LicenseExpiryNotification sends it). A click opens the premium purchase.
 */
public class LicenseExpiringNotification extends NotificationBase2 {

    @Override
    public InjectingActivityBase getActionFor(NotificationActionID id) {
        if (id == NotificationActionID.CLICK) {
            return BuyPremiumAction.create();
        }
        return null;
    }

    @Override
    public CharSequence getTitle() {
        // The plural form follows the day count.
        return ResourceHelper.getQuantityString2(R.plurals.notification_license_expiring_soon_description,
                getExtras().getInt("LICENSE_EXPIRATION_IN_DAYS"));
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_license_expiring_soon_header);
    }
}

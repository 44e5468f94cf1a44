/*
 * Notification about a licence expiring soon, whose day count comes from the
 * LICENSE_EXPIRATION_IN_DAYS extra. It offers a single ACCEPT action, labelled with the
 * premium_buy string, which getActionById maps to BuyPremiumAction.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

public class ExpiringLicenseNotification extends BaseNotification {

    public ExpiringLicenseNotification() {

    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {

        // Every other id, including ones offered by no button, gets null.
        if (actionId == NotificationActionID.ACCEPT) {
            return BuyPremiumAction.create();
        } else {
            // no action specified == default is null
            return null;
        }
    }

    @Override
    public List<NotificationActionHolder> getActions() {
        ArrayList<NotificationActionHolder> actions = new ArrayList<>();
        actions.add(new NotificationActionHolder(NotificationActionID.ACCEPT, R.string.premium_buy));
        return actions;
    }

    @Override
    public CharSequence getTitle() {
        // The day count picks the plural form, so for example 1 and 5 may select different
        // wordings depending on the locale's plural rules.
        return ResourceHelper.getQuantityString2(R.plurals.notification_license_expiring_soon_description, getDaysUntilExpiration());
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getHtml(R.string.notification_license_expiring_soon_header);
    }

    public final int getDaysUntilExpiration() {
        return getExtras().getInt("LICENSE_EXPIRATION_IN_DAYS");
    }
}

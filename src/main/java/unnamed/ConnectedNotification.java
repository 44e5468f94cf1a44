/*
 * Supplies the text of the connected notification, picking the title string by the license kind
 * read from the notification extras; action lookup falls to BaseNotification except for CLOSE.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

public class ConnectedNotification extends BaseNotification {
    @Override
    public CharSequence getTitle() {
        // Free and premium licenses get different title strings; isFreeLicense decides which.
        return ResourceHelper.getString(isFreeLicense() ? R.string.myeset_notification_connected_detail_free :
                R.string.myeset_notification_connected_detail_premium);
    }

    @Override
    public CharSequence getContentText() {
        return ResourceHelper.getString(R.string.myeset_notification_connected_title);
    }

    @Override
    public InjectingActivityBase getActionById(NotificationActionID actionId) {
        // CLOSE dismisses the connected notification. Every other action uses the base handling.
        return actionId == NotificationActionID.CLOSE ? new NavigateToLicenseAction() : super.getActionById(actionId);
    }

    public final boolean isFreeLicense() {
        // A missing PREMIUM_LICENSE extra counts as a free license.
        return !getExtras().getBoolean("PREMIUM_LICENSE", false);
    }
}

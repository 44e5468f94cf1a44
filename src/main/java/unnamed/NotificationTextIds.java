package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Texts of the on-access scan notification (ScanScreenState).
 */
public final class NotificationTextIds {

    public static final int titleRes = R.string.notification_on_access_scan_title;

    public static final int contentRes = R.string.notification_on_access_scan_text;

    private NotificationTextIds() {
    }
}

package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Texts of the on-demand scan progress notification (ProgressNotification).
 */
public final class ProgressStrings {

    public static final int contentText = R.string.notification_scan_progress_text;

    public static final int subText = R.string.full_product_name;

    private ProgressStrings() {
    }
}

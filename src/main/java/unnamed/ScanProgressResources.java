/*
 * Maps scan state to Android resource ids: a scan type to its title string, and a status code to a
 * progress background drawable.
 */
package unnamed;

import androidx.annotation.DrawableRes;

import com.quanorix.ems2.tele2.R;

public class ScanProgressResources {

    public static int getScanTitleRes(ScanRequest.ScanType scanType) {
        if (scanType != null) {
            switch (scanType) {
                case SCAN_MEDIA:
                    return R.string.scan_card_scanning_media;
                case SCAN_APPLICATIONS:
                    return R.string.scan_card_scanning_applications;
                case SCAN_SYSTEM_APPLICATIONS:
                    return R.string.scan_card_scanning_system_applications;
                case SCAN_ANDROID_SYSTEM:
                    return R.string.scan_card_scanning_system;
                case SCAN_ON_ACCESS:
                    return R.string.antivirus_scanning_category_on_access;
                default:
                    break;
            }
        }

        // Null, and any type without a case, fall through to -1, which is not a valid resource id,
        // so callers must check for it.
        return -1;
    }

    public static int getProgressBackgroundRes(int scanStatus, @DrawableRes int defaultRes) {
        switch (scanStatus) {
            case 1:
                return R.drawable.scan_progress_warning_background;

            case 2:
                return R.drawable.scan_progress_risk_background;
        }

        // Status 1 and 2 select the warning and risk backgrounds; any other, e.g. 0, keeps
        // defaultRes.
        return defaultRes;
    }
}

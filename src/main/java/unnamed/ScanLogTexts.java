/*
 * Derives the title, summary text and icon for one scan log entry from a ScanReport's status,
 * threat count, canceled flag and items.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class ScanLogTexts {
    public static String getScanTitle(ScanReport scan) {
        switch (scan.getScanStatus()) {
            // ON_ACCESS scans are titled with the first item's display name. With null or no
            // items, they fall back to the real-time scan string.
            case ON_ACCESS: {
                List<WrappedStatusNode> items = scan.getItems();
                return items == null || items.isEmpty()
                        ? ResourceHelper.getString2(R.string.antivirus_realtime_scan)
                        : items.get(0).getDisplayName();
            }
            case ON_DEMAND:
                return ResourceHelper.getString2(R.string.antivirus_device_scan);
            case EXTERNAL_MEDIA_SCAN:
                return ResourceHelper.getString2(R.string.antivirus_external_storage_scan);
            case ON_CHARGING:
                return ResourceHelper.getString2(R.string.antivirus_scan_while_charging);
            // The failed-because-another-scan, scheduled and first-scan statuses all share the
            // scheduled-scan title.
            case FAILED_ANOTHER_SCAN_IN_PROGRESS:
            case SCHEDULED:
            case FIRST_SCAN:
                return ResourceHelper.getString2(R.string.antivirus_scheduled_scan);
            case REMOTE_SCAN:
                return ResourceHelper.getString2(R.string.antivirus_remote_scan);
            // UNDEFINED logs an error and returns an empty title. Any status not listed here gets
            // the device-scan title.
            case UNDEFINED:
                Logger3.error(ScanLogTexts.class, "${358}");
                return "";
            default:
                return ResourceHelper.getString2(R.string.antivirus_device_scan);
        }
    }

    public static String getScanSummary(ScanReport scan) {
        // Scans other than ON_ACCESS are summarized by count. For example, a count of 3 formats
        // either the detections string or the threats string with 3, depending on
        // ThreatUtils.hasUnsafeEntry. A count of zero gives the canceled text or the no-threats
        // text.
        if (scan.getScanStatus() != ScanReport.ScanStatus.ON_ACCESS) {
            int count = scan.getThreatCount();
            if (count > 0) {
                List<WrappedStatusNode> items = scan.getItems();
                int resId = ThreatUtils.hasUnsafeEntry(items)
                        ? R.string.antivirus_detections_found_with_count
                        : R.string.antivirus_threats_found_with_count;
                return ResourceHelper.getFormattedString(resId, count);
            } else if (scan.isCanceled()) {
                return ResourceHelper.getString2(R.string.antivirus_canceled);
            } else {
                return ResourceHelper.getString2(R.string.antivirus_no_threats_found);
            }
        } else {
            // This branch reads the first item directly, so ON_ACCESS reports need at least one
            // item. Blank threat info means no threats.
            String threatName = scan.getItems().get(0).getThreatInfo();
            return StringUtils2.isBlank(threatName)
                    ? ResourceHelper.getString2(R.string.antivirus_no_threats_found)
                    : ThreatUtils.getThreatName(threatName);
        }
    }

    public static int getScanIconRes(ScanReport scan) {
        // A positive threat count takes precedence over the canceled flag, so a canceled scan that
        // found threats shows the threats icon.
        return scan.getThreatCount() > 0
                ? R.drawable.icon_scanlog_threats
                : scan.isCanceled()
                ? R.drawable.icon_scanlog_cancel
                : R.drawable.icon_scanlog_ok;
    }
}

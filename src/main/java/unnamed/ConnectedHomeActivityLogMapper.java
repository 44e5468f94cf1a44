package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Turns the connected-home records of the activity log into rows: a finished network scan (title =
 * the network, count = new devices online) and a scanned device (title = its name, subtitle = the
 * highest severity level, count = the warnings and critical findings).
 *
 * @see ActivityLogItem
 * @see LogEventType
 */
public class ConnectedHomeActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    /** The level of SyncStatus.Code.CRITICAL, as DeviceScanner writes it into the subtitle. */
    private static final String CRITICAL_LEVEL = String.valueOf(SyncStatus.Code.CRITICAL.getLevel());

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry listEntry) {
        // Types not handled below return EMPTY, so the caller never gets null.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        switch (listEntry.getType()) {
            case SCAN_NETWORK:
                // New devices on the network are worth a look; none is a clean scan.
                int newDevices = listEntry.getCount();
                item = new ActivityLogItem(listEntry, newDevices > 0 ? LogSeverity.WARNING : LogSeverity.OK);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_network_scanned, listEntry.getTitle()));
                if (newDevices > 0) {
                    item.setSubtitle(ResourceHelper.getQuantityString2(R.plurals.activity_log_network_new_devices, newDevices));
                } else {
                    item.setSubtitleRes(R.string.activity_log_network_no_new_devices);
                }
                break;

            case SCAN_DEVICE:
                // A critical finding is a risk, any other counted finding a warning.
                boolean critical = CRITICAL_LEVEL.equals(listEntry.getSubtitle());
                item = new ActivityLogItem(listEntry, critical ? LogSeverity.ERROR : LogSeverity.WARNING);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_device_scanned, listEntry.getTitle()));
                item.setSubtitle(ResourceHelper.getQuantityString2(R.plurals.activity_log_device_vulnerabilities, listEntry.getCount()));
                break;

            default:
                break;
        }

        return item;
    }
}

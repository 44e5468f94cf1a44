package unnamed;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Turns the security audit records of the activity log (SecurityWarningsHandler writes them) into
 * rows: each found device issue is a warning. Roaming rows name the network operator, the open
 * Wi-Fi row the network, the low memory row the memory that was available.
 *
 * @see ActivityLogItem
 * @see LogEventType
 */
public class SecurityAuditActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry listEntry) {
        // Types not handled below return EMPTY, so the caller never gets null.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        switch (listEntry.getType()) {
            case DATA_ROAMING:
                item = warning(listEntry, R.string.activity_log_audit_data_roaming);
                item.setSubtitle(listEntry.getTitle());
                break;
            case CELL_ROAMING:
                item = warning(listEntry, R.string.activity_log_audit_cell_roaming);
                item.setSubtitle(listEntry.getTitle());
                break;
            case UNKNOWN_SOURCES:
                item = warning(listEntry, R.string.activity_log_audit_unknown_sources);
                break;
            case DEBUG_MODE:
                item = warning(listEntry, R.string.activity_log_audit_debug_mode);
                break;
            case OPEN_WIFI:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_audit_open_wifi, listEntry.getTitle()));
                break;
            case LOW_MEMORY:
                item = warning(listEntry, R.string.activity_log_audit_low_memory);
                item.setSubtitle(ResourceHelper.getFormattedString(R.string.activity_log_audit_available_memory,
                        Formatter.formatShortFileSize(ServiceLocator2.getContext(), listEntry.getCount())));
                break;
            default:
                break;
        }

        return item;
    }

    private static ActivityLogItem warning(ListEntry listEntry, int titleRes) {
        ActivityLogItem item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
        item.setTitleRes(titleRes);
        return item;
    }
}

package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Turns the payment protection records of the activity log into rows: an app opened through the
 * safe launcher (title = the app, subtitle = its label) is fine, one opened past it a warning.
 *
 * @see ActivityLogItem
 * @see LogEventType
 */
public class BankingActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry listEntry) {
        // Types not handled below return EMPTY, so the caller never gets null.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        switch (listEntry.getType()) {
            case SAFE_LAUNCH:
                item = new ActivityLogItem(listEntry, LogSeverity.OK);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_safe_launch, listEntry.getSubtitle()));
                break;

            case UNSAFE_LAUNCH:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_unsafe_launch, listEntry.getSubtitle()));
                break;

            default:
                break;
        }

        return item;
    }
}

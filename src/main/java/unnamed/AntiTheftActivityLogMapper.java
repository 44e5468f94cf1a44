package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

/**
 * Turns the anti-theft records of the activity log into rows: a remote SMS command (title = the
 * command, subtitle = its sender), a changed SIM card (title = the SIM's identifier), a device lock
 * (count = the lock type) and a failed unlock attempt. Each of them is a warning.
 *
 * @see ActivityLogItem
 * @see LogEventType
 */
public class AntiTheftActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry listEntry) {
        // Types not handled below return EMPTY, so the caller never gets null.
        ActivityLogItem item = ActivityLogItem.EMPTY;

        switch (listEntry.getType()) {
            case SMS_COMMANDS_USED:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitle(ResourceHelper.getFormattedString(R.string.activity_log_sms_command_used, listEntry.getTitle()));
                item.setSubtitle(ResourceHelper.getFormattedString(R.string.activity_log_sms_command_sender, listEntry.getSubtitle()));
                break;

            case SIM_CHANGED:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitleRes(R.string.activity_log_sim_changed);
                item.setSubtitle(listEntry.getTitle());
                break;

            case DEVICE_LOCKED:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitleRes(R.string.activity_log_device_locked);
                item.setSubtitle(ResourceHelper.getFormattedString(R.string.activity_log_device_locked_reason, listEntry.getCount()));
                break;

            case UNLOCK_ATTEMPT:
                item = new ActivityLogItem(listEntry, LogSeverity.WARNING);
                item.setTitleRes(R.string.activity_log_unlock_attempt);
                break;

            default:
                break;
        }

        return item;
    }
}

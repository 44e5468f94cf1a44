/*
 * Turns call records into activity-log items and then into pairs through PairBuilder. A record
 * with status UNDEFINED becomes an information entry titled incoming or outgoing. Any other status
 * becomes an error entry titled as blocked, with its icon chosen by direction. Each item carries
 * the contact name and number as a Pair, which getPair reads back.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class CallLogMapper {
    @NonNull
    public static List<Pair<Integer, Object>> buildLogItems(List<CallRecord> callRecords) {
        List<ActivityLogItem> logRecords = new ArrayList<>();
        for (CallRecord record : callRecords) {
            ListEntry listEntry = new ListEntry();
            listEntry.setTimestamp(record.getTimestamp());
            ActivityLogItem logRecord;
            // Any status other than UNDEFINED counts as blocked. A direction other than IN,
            // including null, takes the outgoing branch.
            if (CallRecord.BlockStatus.UNDEFINED.equals(record.getStatus())) {
                logRecord = new ActivityLogItem(listEntry, LogSeverity.INFORMATION);
                if (CallRecord.CallDirection.IN.equals(record.getDirection())) {
                    logRecord.setTitle(R.string.call_log_incoming_call);
                    logRecord.setIcon(R.drawable.log_cf_infoincom);
                } else {
                    logRecord.setTitle(R.string.call_log_outgoing_call);
                    logRecord.setIcon(R.drawable.log_cf_info);
                }
            } else {
                logRecord = new ActivityLogItem(listEntry, LogSeverity.ERROR);
                logRecord.setTitle(R.string.call_filter_blocked_call);
                if (CallRecord.CallDirection.IN.equals(record.getDirection())) {
                    logRecord.setIcon(R.drawable.log_cf_blocked);
                } else {
                    logRecord.setIcon(R.drawable.log_cf_outgoing_blocked);
                }
            }
            logRecord.setDescription(displayName(record));
            // The raw name and number are stored even when blank; the fallback text goes only into
            // the description.
            logRecord.setData(createPair(record.getContactName(), record.getDisplayNumber()));
            logRecords.add(logRecord);
        }
        return PairBuilder.toPairs(logRecords);
    }

    @NonNull
    public static Pair<String, String> createPair(String displayName, String displayNumber) {
        return new Pair<>(displayName, displayNumber);
    }

    @Nullable
    public static Pair<String, String> getPair(@NonNull ActivityLogItem logRecord) {
        Object rawData = logRecord.getData();
        if (rawData instanceof Pair) {
            return (Pair) rawData;
        }
        return null;
    }

    @NonNull
    public static String displayName(@NonNull CallRecord item) {
        // Fallback order is contact name, then number, then the hidden-number text. Example: a
        // blank name with number "+100" gives "+100", and a blank name and number give the
        // hidden-number string.
        return StringUtils2.isBlank(item.getContactName()) ? StringUtils2.isBlank(item.getDisplayNumber()) ? ResourceHelper.getString2(R.string.call_filter_hidden_number) : item.getDisplayNumber() : item.getContactName();
    }
}

/*
 * Queries the device call log for calls dated after a window of the given hours before startTime,
 * newest first. It maps each row to a CallLogItem with type, number, date and cached name, and
 * stops once limit items are collected. Any exception is logged and the items gathered so far are
 * returned, with the cursor closed in every case.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.quanorix.smstoolapi.CallLogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Class extracting CallLog's items from Android's device.
 */
public class CallLogReader {

    /**
     * Gets list of CallLogItem from the Android call log content provider.
     *
     * @return list of CallLogItem with items
     */
    public static List<CallLogItem> queryCallLog(Context context,
                                                   int hours,
                                                   int limit,
                                                   long startTime) {
        if (limit == -1) {
            // -1 means no limit
            limit = Integer.MAX_VALUE;
        }

        List<CallLogItem> callLog = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = null;
        try {
            // Example: hours 2 and startTime 10,000,000 give a cutoff of 10,000,000 - 7,200,000 =
            // 2,800,000 ms, so only calls with DATE greater than 2,800,000 match; the L suffix
            // keeps the product in long arithmetic.
            cur = cr.query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{
                            CallLog.Calls.NUMBER,
                            CallLog.Calls.TYPE,
                            CallLog.Calls.CACHED_NAME,
                            CallLog.Calls.DATE
                    },
                    CallLog.Calls.DATE + "> ?",
                    new String[]{
                            Long.toString(startTime - hours * 60L * 60 * 1000)
                    },
                    CallLog.Calls.DATE + " DESC");
            // A null cursor or an empty result leaves the list empty.
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        CallLogItem item = new CallLogItem();
                        // Type and date are read as strings and parsed; a value that fails to
                        // parse throws and ends the loop through the catch below.
                        item.setType(Integer.parseInt(cur.getString(cur.getColumnIndex(CallLog.Calls.TYPE))));
                        item.setNumber(cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)));
                        item.setDate(Long.parseLong(cur.getString(cur.getColumnIndex(CallLog.Calls.DATE))));
                        item.setName(cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                        callLog.add(item);
                        // The limit is checked after each added item, so a limit of 3 stops after
                        // the third row even when more rows remain.
                        limit--;
                    } while (cur.moveToNext() && limit > 0);
                }
            }
        } catch (Exception e) {
            // On failure the list is not cleared; callers receive the rows read before the
            // exception.
            Logger3.error(CallLogReader.class, "${146}", e);
        } finally {
            // Closing in finally releases the cursor whether the loop finished, stopped at the
            // limit or threw.
            if (cur != null)
                cur.close();

        }

        return callLog;
    }
}

package unnamed;

import com.quanorix.smstoolapi.CallLogItem;

import java.util.LinkedList;
import java.util.List;

/**
 * One call log request and its result: how many hours back and how many calls to read (-1 for no
 * limit), the event the merged entries are posted under, and optionally the system call log items
 * to use instead of reading them.
 */
public class CallLogSnapshot {
    public final int offset;
    public final int limit;
    public final CommandType<List> filter;
    public final List<CallLogItem> callLogItems;
    public LinkedList<CallRecord> entries;

    public CallLogSnapshot(int offset, int limit, CommandType<List> filter, List<CallLogItem> callLogItems) {
        this.offset = offset;
        this.limit = limit;
        this.filter = filter;
        this.callLogItems = callLogItems;
    }

    /** Hours back from now. */
    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public CommandType<List> getFilter() {
        return filter;
    }

    public List<CallLogItem> getCallLogItems() {
        return callLogItems;
    }

    public LinkedList<CallRecord> getEntries() {
        return entries;
    }

    public void setEntries(LinkedList<CallRecord> entries) {
        this.entries = entries;
    }
}

/*
 * Turns activity log items into a flat list of tagged pairs for display. groupByTimestamp splits
 * the items into runs that share a day start, and toPairs emits, for each run, a header pair
 * holding the formatted date, then one pair per item. The integer in each pair marks the row kind,
 * chosen by the item's position within its run.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class PairBuilder {

    public static class Group {
        public final long timestamp;
        public final List<ActivityLogItem> entries;

        public Group(long timestamp, List<ActivityLogItem> entries) {
            this.timestamp = timestamp;
            this.entries = entries;
        }
    }

    public static List<Pair<Integer, Object>> toPairs(List<ActivityLogItem> entries) {
        List<Pair<Integer, Object>> result = new ArrayList<>();

        // Headers use tag 1. A run of one item gets tag 5; otherwise the first item gets 3, the
        // last gets 4 and any in between get 2. Example: a run of three items yields 1, 3, 2, 4.
        for (Group group : groupByTimestamp(entries)) {
            result.add(new Pair<Integer, Object>(1, DateTimeUtils.formatDateLocal(group.timestamp)));

            List<ActivityLogItem> groupEntries = group.entries;
            if (groupEntries.size() == 1) {
                result.add(new Pair<>(5, groupEntries.get(0)));
            } else {
                for (int i = 0; i < groupEntries.size(); i++) {
                    if (i == 0) {
                        result.add(new Pair<>(3, groupEntries.get(i)));
                    } else if (i + 1 == groupEntries.size()) {
                        result.add(new Pair<>(4, groupEntries.get(i)));
                    } else {
                        result.add(new Pair<>(2, groupEntries.get(i)));
                    }
                }
            }
        }

        return result;
    }

    public static List<Group> groupByTimestamp(List<ActivityLogItem> entries) {
        List<Group> result = new ArrayList<>();

        long currentKey = 0;
        List<ActivityLogItem> currentGroup = new ArrayList<>();

        // Only consecutive items are merged, so unsorted input can give several runs for the same
        // day.
        for (ActivityLogItem entry : entries) {
            long entryKey = Clock.toDayStart(entry.getRecord().getTimestamp());
            // The key starts at 0, so the first item usually triggers a change; the empty check
            // stops that first change from emitting an empty group.
            if (currentKey != entryKey) {
                if (!currentGroup.isEmpty()) {
                    result.add(new Group(currentKey, currentGroup));
                    currentGroup = new ArrayList<>();
                }
                currentKey = entryKey;
            }

            currentGroup.add(entry);
        }

        // Flushes the last run, which the loop itself never adds; empty input returns an empty
        // list.
        if (!currentGroup.isEmpty()) {
            result.add(new Group(currentKey, currentGroup));
        }

        return result;
    }

}

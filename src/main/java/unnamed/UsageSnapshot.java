/*
 * Pairs a timestamp with named counters. The constructor keeps, and the getter returns, the
 * caller's own map rather than a copy.
 */
package unnamed;

import java.util.HashMap;

public class UsageSnapshot {

    public long timestamp;
    public HashMap<String, Long> counters;

    public UsageSnapshot(long timestamp, HashMap<String, Long> counters) {
        this.timestamp = timestamp;
        this.counters = counters;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public HashMap<String, Long> getCounters() {
        return counters;
    }
}

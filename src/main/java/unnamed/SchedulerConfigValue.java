/*
 * Holds a clock and a map from Priority to ConfigValue, rejecting null for either in the
 * constructor. Equality and hashing use both fields, and equals accepts any SchedulerConfig by
 * comparing through its getters.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.Map;

public final class SchedulerConfigValue extends SchedulerConfig {
    public final TimestampProvider2 clock;
    public final Map<Priority, SchedulerConfig.ConfigValue> values;

    public SchedulerConfigValue(TimestampProvider2 clock, Map<Priority, SchedulerConfig.ConfigValue> values) {
        // Each null check runs before its field is assigned, so a constructed instance never holds
        // a null field.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public TimestampProvider2 getClock() {
        return clock;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SchedulerConfig subclass can compare equal, not just this class.
        if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            return clock.equals(other.getClock()) && values.equals(other.getValues());
        }
        return false;
    }

    @Override
    public Map<Priority, SchedulerConfig.ConfigValue> getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, matching the fields that equals compares.
        return (clock.hashCode() ^ 0xf4243) * 1000003 ^ values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}

package unnamed;

/**
 * An on/off setting that holds for a time span: whether it is on, and for how many
 * milliseconds (counted by its user from a start time, e.g. the install date).
 */
public class TimestampedFlag {
    /** Off, for no time. */
    public static final TimestampedFlag EMPTY = new TimestampedFlag(false, 0L);

    private final boolean enabled;
    private final long timestampMillis;

    public TimestampedFlag(boolean enabled, long timestampMillis) {
        this.enabled = enabled;
        this.timestampMillis = timestampMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}

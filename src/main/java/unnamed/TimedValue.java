package unnamed;

/**
 * Class holding value and its timestamp.
 *
 * @param <T> Item type.
 */
public class TimedValue<T> {

    /**
     * Both fields are public and mutable after construction.
     */
    public long mTimestamp;
    public T mValue;

    /**
     * Create instance.
     *
     * @param value     Data to hold.
     * @param timestamp timestamp.
     */
    public TimedValue(T value, long timestamp) {
        mValue = value;
        mTimestamp = timestamp;
    }

    /**
     * Get timestamp.
     *
     * @return timestamp corresponding to specified value.
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Get value.
     *
     * @return value.
     */
    public T getValue() {
        return mValue;
    }

    /**
     * Determine whether a timestamp is set.
     *
     * @return true if timestamp is not zero.
     */
    public boolean hasTimestamp() {
        // Zero means unset. Any other value, negative included, counts as set.
        return !(mTimestamp == 0);
    }

}

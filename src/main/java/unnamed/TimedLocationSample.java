/*
 * Abstract value type for a timestamped location with metadata; the of factory returns a
 * StoredEvent built from the three arguments.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimedLocationSample {
    public static TimedLocationSample of(long timestamp, TransportContext location, EventParams metadata) {
        return new StoredEvent(timestamp, location, metadata);
    }

    public abstract long getTimestamp();

    public abstract TransportContext getLocation();

    public abstract EventParams getMetadata();
}

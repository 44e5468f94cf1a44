package unnamed;

/**
 * Wall-clock milliseconds since the epoch; the value jumps when the device clock is changed.
 */
public class WallTimeClock implements TimestampProvider2 {
    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}

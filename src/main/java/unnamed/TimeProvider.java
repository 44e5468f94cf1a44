package unnamed;

/**
 * The service that components ask for the current wall-clock time, in milliseconds since the epoch.
 */
public class TimeProvider {
    public long now() {
        return System.currentTimeMillis();
    }

    public long getTime() {
        return now();
    }

    public long getTimeMillis() {
        return now();
    }

    public long getCurrentTime() {
        return now();
    }
}

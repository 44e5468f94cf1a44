package unnamed;

/**
 * A provider of location fixes that can be started, stopped and asked for its last-known fix.
 */
public interface LocationSource {

    /** Whether the source can deliver fixes now (its providers are enabled). */
    boolean isAvailable();

    /** Whether the device has this source at all. */
    boolean isSupported();

    void start(LocationCallbacks.UpdateCallback callback, Options options);

    void stop();

    void requestLastKnown(LocationCallbacks.LastKnownCallback callback);

    /** How a started source is to run; the sources in use carry their own intervals. */
    final class Options {
    }
}

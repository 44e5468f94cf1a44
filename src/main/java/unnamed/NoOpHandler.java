/*
 * Holds a static handler that accepts a versioned policy and does nothing with it.
 */
package unnamed;

public final class NoOpHandler {
    public static void handle(final VersionedPolicy version2) {
        // No-op
    }
}

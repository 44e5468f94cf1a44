package unnamed;

/**
 * Holder pairing a completion source with its registration key. Both fields stay null until
 * something sets them.
 */
public final class TaskHolder {
    public LocationResultCallback<Boolean> completionSource;
    public ClientKey<?> registration;

    public final LocationResultCallback<Boolean> getCompletionSource() {
        return completionSource;
    }

    public final ClientKey<?> getRegistration() {
        return registration;
    }
}

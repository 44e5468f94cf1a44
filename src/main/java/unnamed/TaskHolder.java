package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holder pairing a completion source with its registration key. Both fields stay null until
 * something sets them.
 */
public final class TaskHolder {
    public TaskCompletionSource<Boolean> completionSource;
    public ClientKey<?> registration;

    public final TaskCompletionSource<Boolean> getCompletionSource() {
        return completionSource;
    }

    public final ClientKey<?> getRegistration() {
        return registration;
    }
}

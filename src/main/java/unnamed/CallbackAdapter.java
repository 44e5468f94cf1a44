package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback with empty default implementations, so subclasses override only what they need.
 */
public abstract class CallbackAdapter {

    public void onStart() {
    }

    /**
     * The base method does nothing, so a subclass that overrides only onFailure ignores successes.
     */
    public void onSuccess(@NonNull ScanInfo scanInfo) {
    }

    public void onFailure(@NonNull ErrorResult errorResult) {
    }
}

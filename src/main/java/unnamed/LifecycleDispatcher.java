package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * No-op default implementations of the lifecycle callbacks.
 */
public final class LifecycleDispatcher {
    /**
     * Every method ignores both arguments, so calling any of them has no effect.
     */
    public static void notifyCreated(PageLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyStarted(PageLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyResumed(PageLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyPaused(PageLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyStopped(PageLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }
}

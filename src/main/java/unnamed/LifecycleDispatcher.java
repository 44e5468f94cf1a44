/*
 * Static hooks, one for each lifecycle stage, that take an observer and its lifecycle owner and
 * return at once, so callers can invoke them in any order or any number of times.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * No-op default implementations of the lifecycle callbacks.
 */
public final class LifecycleDispatcher {
    /**
     * Neither argument is read, so null observers or owners pass through without error.
     */
    public static void notifyCreated(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyStarted(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyResumed(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyPaused(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyStopped(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }

    public static void notifyDestroyed(DefaultLifecycleObserver pageLifecycleObserver, LifecycleOwner lifecycleOwner) {
    }
}

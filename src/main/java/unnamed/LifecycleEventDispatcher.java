/*
 * Drives a LifecycleRegistry for an owner by posting each event to the front of a Handler's queue.
 * Before a new event is posted, the previously posted runnable is run directly. The events
 * therefore reach the registry in call order even if the handler has not yet run them, and each
 * runnable's handled flag keeps it from applying its event twice.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import android.os.Handler;

import androidx.annotation.NonNull;

public class LifecycleEventDispatcher {
    public final LifecycleRegistry mRegistry;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so that
     * thread needs a Looper.
     */
    public final Handler mHandler = new Handler();
    public DispatchRunnable mLastDispatchRunnable;

    public static class DispatchRunnable implements Runnable {
        public boolean handled = false;
        public final Lifecycle.Event mEvent;
        public final LifecycleRegistry mRegistry;

        public DispatchRunnable(@NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            this.mRegistry = registry;
            this.mEvent = event;
        }

        @Override
        public void run() {
            if (!this.handled) {
                this.mRegistry.handleLifecycleEvent(this.mEvent);
                this.handled = true;
            }
        }
    }

    public LifecycleEventDispatcher(@NonNull LifecycleOwner provider) {
        this.mRegistry = new LifecycleRegistry(provider);
    }

    /**
     * Example: dispatchStopAndDestroy posts ON_STOP. The ON_DESTROY call then runs the ON_STOP
     * runnable at once before posting ON_DESTROY, so STOP reaches the registry first.
     */
    public final void dispatchEvent(Lifecycle.Event event) {
        DispatchRunnable dispatchRunnable = this.mLastDispatchRunnable;
        if (dispatchRunnable != null) {
            dispatchRunnable.run();
        }
        DispatchRunnable nextRunnable = new DispatchRunnable(this.mRegistry, event);
        this.mLastDispatchRunnable = nextRunnable;
        // Front of the queue, so the event goes ahead of messages that are already waiting.
        this.mHandler.postAtFrontOfQueue(nextRunnable);
    }

    @NonNull
    public Lifecycle getRegistry() {
        return this.mRegistry;
    }

    public void dispatchStart() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    public void dispatchCreate() {
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    public void dispatchStopAndDestroy() {
        dispatchEvent(Lifecycle.Event.ON_STOP);
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Sends the same ON_START as dispatchStart.
     */
    public void dispatchStartFromService() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }
}

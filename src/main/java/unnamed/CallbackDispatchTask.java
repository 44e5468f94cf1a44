/*
 * When run, delivers a stored Task2 callback to the owner's listener. The listener is read and
 * invoked under the owner's lock, and nothing happens if no listener is set at that moment.
 */
package unnamed;

/**
 * Task class used for dispatching the callback.
 */
public final class CallbackDispatchTask implements Runnable {

    public final CompleteListenerOwner owner;
    public final Task2 callback;

    public CallbackDispatchTask(CompleteListenerOwner owner, Task2 taskCallback) {
        this.owner = owner;
        this.callback = taskCallback;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerOwner.lockOf(owner)) {
            if (CompleteListenerOwner.listenerOf(owner) != null) {
                CompleteListenerOwner.listenerOf(owner).onResult(callback);
            }
        }
    }
}

package unnamed;

/**
 * Task class used for dispatching the callback.
 */
public final class CallbackDispatchTask implements Runnable {

    public final ListenerHolder owner;
    public final Task2 callback;

    public CallbackDispatchTask(ListenerHolder owner, Task2 taskCallback) {
        this.owner = owner;
        this.callback = taskCallback;
    }

    @Override
    public final void run() {
        // The listener is read and invoked under the owner's lock, so it cannot change between the
        // null check and the call. With no listener, the callback is dropped.
        synchronized (ListenerHolder.lockOf(owner)) {
            if (ListenerHolder.listenerOf(owner) != null) {
                ListenerHolder.listenerOf(owner).onComplete(callback);
            }
        }
    }
}

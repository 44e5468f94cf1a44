package unnamed;

/**
 * Task for dispatching custom event.
 */
public final class EventDispatchTask implements Runnable {
    public final PageLoadTask owner;
    public final EventQueue.Event event;

    /**
     * Constructs dispatch task for the given event.
     *
     * @param owner task whose listener receives the event.
     * @param event dispatched event.
     */
    public EventDispatchTask(PageLoadTask owner, EventQueue.Event event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        // owner.listener is read at run time, so the listener present then receives the event.
        owner.listener.onEvent(event.getCode(), event.getExtras());
    }
}

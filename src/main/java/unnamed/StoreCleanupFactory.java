package unnamed;

/**
 * Cleans the event store up before an upload attempt: EventStore.size() drops the events that are
 * too old to send and returns how many it removed.
 */
public final class StoreCleanupFactory implements WorkerThreadExecutor.Task<Integer> {
    public final EventStore eventStore;

    public StoreCleanupFactory(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    public static WorkerThreadExecutor.Task<Integer> create(EventStore eventStore) {
        return new StoreCleanupFactory(eventStore);
    }

    @Override
    public Integer call() {
        return eventStore.size();
    }
}

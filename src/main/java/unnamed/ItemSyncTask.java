package unnamed;

import java.util.concurrent.Executor;

/**
 * At start-up, schedules an upload for every transport context that still has stored events, so
 * events left from an earlier run get sent.
 */
public final class ItemSyncTask {
    public final Executor executor;
    public final EventStore eventStore;
    public final TransportCallback scheduler;
    public final WorkerThreadExecutor synchronizer;

    public ItemSyncTask(Executor executor, EventStore eventStore, TransportCallback scheduler,
                        WorkerThreadExecutor synchronizer) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.synchronizer = synchronizer;
    }

    /**
     * Runs publishResults on the executor, off the caller's thread.
     */
    public void start() {
        executor.execute(OwnedRunnable.of(this));
    }

    /**
     * Reads the contexts through the synchronizer and schedules the first attempt for each.
     */
    public static void publishResults(ItemSyncTask owner) {
        owner.synchronizer.execute(() -> {
            for (TransportContext transportContext : owner.eventStore.getAllTransports()) {
                owner.scheduler.onResult(transportContext, 1);
            }
            return null;
        });
    }
}

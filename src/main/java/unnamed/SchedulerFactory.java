/*
 * A Dagger Factory that builds a new ItemSyncTask on every get call, taking one value from each of
 * four suppliers at that moment. The suppliers are queried again on each call, so whether the task
 * receives shared or fresh dependencies depends on the suppliers.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory<ItemSyncTask>
{

    public final Supplier<Executor> executorProvider;

    public final Supplier<EventStore> configProvider;

    public final Supplier<TransportCallback> handlerProvider;

    public final Supplier<WorkerThreadExecutor> storeProvider;

    public SchedulerFactory(
            Supplier<Executor> executorProvider,
            Supplier<EventStore> configProvider,
            Supplier<TransportCallback> handlerProvider,
            Supplier<WorkerThreadExecutor> storeProvider)
    {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.storeProvider = storeProvider;
    }

    public static SchedulerFactory create(
            Supplier<Executor> executorProvider,
            Supplier<EventStore> configProvider,
            Supplier<TransportCallback> handlerProvider,
            Supplier<WorkerThreadExecutor> storeProvider)
    {
        return new SchedulerFactory(executorProvider, configProvider, handlerProvider, storeProvider);
    }

    @Override
    public ItemSyncTask get()
    {
        // The argument order must match ItemSyncTask's constructor: executor, event store,
        // transport callback, worker executor.
        return new ItemSyncTask(
                executorProvider.get(),
                configProvider.get(),
                handlerProvider.get(),
                storeProvider.get());
    }
}

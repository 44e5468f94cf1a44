/*
 * Factory for EventUploader that holds one Supplier per constructor argument. The suppliers are
 * read only inside get, not at construction. Each get call asks every supplier again and builds a
 * new EventUploader, so nothing is cached between calls.
 */
package unnamed;

import dagger.internal.Factory;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DependencyFactory implements Factory<EventUploader> {
    public final Supplier<Context> contextProvider;
    public final Supplier<WorkerThreadExecutor> executorProvider;
    public final Supplier<Executor> executorProvider2;
    public final Supplier<TransportCallback> transportCallbackProvider;
    public final Supplier<TimestampProvider2> watchdogProvider;
    public final Supplier<BackendRegistry> backendRegistryProvider;
    public final Supplier<EventStore> storageProvider;

    /**
     * Parameter order differs from field order: supplier5 is the plain Executor and supplier6 the
     * WorkerThreadExecutor. Keep this order in step with create and with the argument order in
     * get.
     */
    public DependencyFactory(Supplier<Context> supplier, Supplier<BackendRegistry> supplier2, Supplier<EventStore> supplier3, Supplier<TransportCallback> supplier4, Supplier<Executor> supplier5, Supplier<WorkerThreadExecutor> supplier6, Supplier<TimestampProvider2> supplier7) {
        this.contextProvider = supplier;
        this.backendRegistryProvider = supplier2;
        this.storageProvider = supplier3;
        this.transportCallbackProvider = supplier4;
        this.executorProvider2 = supplier5;
        this.executorProvider = supplier6;
        this.watchdogProvider = supplier7;
    }

    public static DependencyFactory create(Supplier<Context> supplier, Supplier<BackendRegistry> supplier2, Supplier<EventStore> supplier3, Supplier<TransportCallback> supplier4, Supplier<Executor> supplier5, Supplier<WorkerThreadExecutor> supplier6, Supplier<TimestampProvider2> supplier7) {
        return new DependencyFactory(supplier, supplier2, supplier3, supplier4, supplier5, supplier6, supplier7);
    }

    @Override
    public EventUploader get() {
        // Arguments follow EventUploader's constructor order: context, backend registry, store,
        // callback, executor, worker executor, timestamp provider.
        return new EventUploader(this.contextProvider.get(), this.backendRegistryProvider.get(), this.storageProvider.get(), this.transportCallbackProvider.get(), this.executorProvider2.get(), this.executorProvider.get(), this.watchdogProvider.get());
    }
}

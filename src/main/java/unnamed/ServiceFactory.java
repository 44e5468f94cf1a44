/*
 * Provides a TransportService from five injected suppliers. Nothing is cached: each get call reads
 * every supplier again and builds a new service. The arguments are passed to the TransportService
 * constructor in a fixed order, so the fields must stay in that order.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory<TransportService> {
    public final Supplier<Executor> executor;
    public final Supplier<BackendRegistry> sessionProvider;
    public final Supplier<TransportCallback> settingsProvider;
    public final Supplier<EventStore> storageProvider;
    public final Supplier<WorkerThreadExecutor> scheduler;

    public ServiceFactory(Supplier<Executor> executor, Supplier<BackendRegistry> sessionProvider, Supplier<TransportCallback> settingsProvider, Supplier<EventStore> storageProvider, Supplier<WorkerThreadExecutor> scheduler) {
        this.executor = executor;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.scheduler = scheduler;
    }

    public static ServiceFactory create(Supplier<Executor> executor, Supplier<BackendRegistry> sessionProvider, Supplier<TransportCallback> settingsProvider, Supplier<EventStore> storageProvider, Supplier<WorkerThreadExecutor> scheduler) {
        // This static factory only forwards the five suppliers to the constructor.
        return new ServiceFactory(executor, sessionProvider, settingsProvider, storageProvider, scheduler);
    }

    @Override
    public TransportService get() {
        // A new instance is returned on every call, so any single shared instance has to come from
        // the code that calls get.
        return new TransportService(this.executor.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.storageProvider.get(), this.scheduler.get());
    }
}

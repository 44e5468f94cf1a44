package unnamed;

/**
 * Wraps transport creation as a task so it runs on the worker thread rather than the caller's
 * thread.
 */
public final class DeferredTransportFactory implements WorkerThreadExecutor.Task {
    public final TransportFactoryProvider factory;
    public final TransportContext context;
    public final EventModel config;

    public DeferredTransportFactory(
            final TransportFactoryProvider factory,
            final TransportContext context,
            final EventModel config) {
        this.factory = factory;
        this.context = context;
        this.config = config;
    }

    public static WorkerThreadExecutor.Task create(
            final TransportFactoryProvider factory,
            final TransportContext context,
            final EventModel config) {
        return new DeferredTransportFactory(factory, context, config);
    }

    @Override
    public Object call() {
        // Delegates to the static provider method. Its return value becomes the task result.
        return TransportFactoryProvider.createTransport(factory, context, config);
    }
}

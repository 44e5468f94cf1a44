/*
 * Captures a transport service, context and event params so that TransportService.createTransport
 * can run later as a WorkerThreadExecutor task. call() performs the creation and returns its
 * result.
 */
package unnamed;

public final class DeferredTransportFactory implements WorkerThreadExecutor.Task {
    public final TransportService factory;
    public final TransportContext context;
    public final EventParams config;

    public DeferredTransportFactory(
            final TransportService factory,
            final TransportContext context,
            final EventParams config) {
        this.factory = factory;
        this.context = context;
        this.config = config;
    }

    /**
     * Returns the task interface type, so callers see only something they can submit.
     */
    public static WorkerThreadExecutor.Task create(
            final TransportService factory,
            final TransportContext context,
            final EventParams config) {
        return new DeferredTransportFactory(factory, context, config);
    }

    @Override
    public Object call() {
        return TransportService.createTransport(factory, context, config);
    }
}

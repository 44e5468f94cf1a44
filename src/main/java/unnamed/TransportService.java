package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Takes events from the runtime: on the executor it lets the context's backend decorate the event,
 * then, inside the synchronizer, stores it and schedules the first upload attempt. The callback
 * hears null on success and the error otherwise.
 */
public class TransportService implements ExtendedResultListener {
    public static final String LOG_TAG = "DefaultScheduler";

    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final TransportCallback scheduler;
    public final EventStore eventStore;
    public final WorkerThreadExecutor synchronizer;

    @Inject
    public TransportService(
            Executor executor,
            BackendRegistry backendRegistry,
            TransportCallback scheduler,
            EventStore eventStore,
            WorkerThreadExecutor synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void onResult(TransportContext context, EventParams eventParams, TransportScheduleCallback callback) {
        executor.execute(TransportRunnable.create(this, context, callback, eventParams));
    }

    /**
     * Runs on the executor. An unknown backend name is reported to the callback as an
     * IllegalArgumentException and nothing is stored.
     */
    public static void send(TransportService service, TransportContext context,
                            TransportScheduleCallback callback, EventParams eventParams) {
        try {
            TransportBackend backend = service.backendRegistry.get(context.getBackendName());
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", context.getBackendName());
                TransportLogger.logWarning(LOG_TAG, "%s", message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            EventParams decorated = backend.transform(eventParams);
            service.synchronizer.execute(DeferredTransportFactory.create(service, context, decorated));
            callback.onSchedule(null);
        } catch (Exception e) {
            TransportLogger.logWarning(LOG_TAG, "Error scheduling event %s", e.getMessage());
            callback.onSchedule(e);
        }
    }

    /**
     * Runs inside the synchronizer: stores the event and schedules attempt 1 for its context.
     */
    public static Object createTransport(TransportService service, TransportContext context, EventParams eventParams) {
        service.eventStore.findEvent(context, eventParams);
        service.scheduler.onResult(context, 1);
        return null;
    }
}

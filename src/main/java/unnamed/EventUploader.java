/*
 * Sends the stored events of a TransportContext to the backend registered under its name. Further
 * attempts are scheduled through the TransportCallback. uploadAsync hands the work to the
 * executor, and store reads and writes go through the WorkerThreadExecutor. uploadBatch reads the
 * events, builds one BackendRequest, sends it and passes the SyncResult on to handleResponse.
 * Retries are scheduled with attemptNumber + 1.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.time.WallTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class EventUploader {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final TransportCallback scheduler;
    public final Executor executor;
    public final WorkerThreadExecutor synchronizer;
    public final TimestampProvider2 clock;

    @Inject
    public EventUploader(
            Context context,
            BackendRegistry backendRegistry,
            EventStore eventStore,
            TransportCallback scheduler,
            Executor executor,
            WorkerThreadExecutor synchronizer,
            @WallTime TimestampProvider2 clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.synchronizer = synchronizer;
        this.clock = clock;
    }

    public void uploadAsync(TransportContext transportContext, int attemptNumber, Runnable callback) {
        executor.execute(UploadRunnableFactory.create(this, transportContext, attemptNumber, callback));
    }

    // Uploads right away when the network is up, otherwise schedules a retry.
    public static void attemptUpload(EventUploader uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
        // The store cleanup is queued first, so it runs whether or not the network is up.
        try {
            uploader.synchronizer.execute(StoreCleanupFactory.create(uploader.eventStore));
            // Without a connection nothing is sent, and the deferred call is run through the
            // synchronizer instead.
            if (!uploader.isNetworkAvailable()) {
                uploader.synchronizer.execute(DeferredCallFactory.create(uploader, transportContext, attemptNumber));
            } else {
                uploader.uploadBatch(transportContext, attemptNumber);
            }
        } catch (WrappedRuntimeException e) {
            // A WrappedRuntimeException thrown above schedules the next attempt instead of
            // propagating.
            uploader.scheduler.onResult(transportContext, attemptNumber + 1);
        } finally {
            // Runs on every path, including the exception path, so the caller's callback runs
            // exactly once.
            callback.run();
        }
    }

    public static Object retryLater(EventUploader uploader, TransportContext transportContext, int attemptNumber) {
        // Schedules attempt attemptNumber + 1; the return value is always null.
        uploader.scheduler.onResult(transportContext, attemptNumber + 1);
        return null;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false rather than a NullPointerException.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void uploadBatch(TransportContext transportContext, int attemptNumber) {
        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
        // The Iterable is walked here, again below and then in handleResponse, so it must allow
        // more than one pass.
        Iterable<TimedLocationSample> items = (Iterable<TimedLocationSample>) synchronizer.execute(ModuleBindingSupplier.create(this, transportContext));
        // With no events nothing is sent and handleResponse is never reached, so no further
        // attempt is scheduled.
        if (!items.iterator().hasNext()) {
            return;
        }

        SyncResult response;
        // An unregistered backend name gives a fatal result without sending anything, and the
        // batch still goes on to handleResponse.
        if (backend == null) {
            TransportLogger.logDebug("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
            response = SyncResult.fatalError();
        } else {
            // Only each event's metadata is sent, while the context's payload is attached once for
            // the whole batch.
            List<EventParams> parameters = new ArrayList();
            Iterator<TimedLocationSample> iterator = items.iterator();
            while (iterator.hasNext()) {
                TimedLocationSample item = iterator.next();
                parameters.add(item.getMetadata());
            }
            BackendRequest.Builder builder = BackendRequest.newBuilder();
            builder.setEvents(parameters);
            builder.setPayload(transportContext.getPayload());
            response = backend.send(builder.build());
        }

        synchronizer.execute(HandleResponseFactory.create(this, response, items, transportContext, attemptNumber));
    }

    public static Object handleResponse(
            EventUploader uploader,
            SyncResult response,
            Iterable items,
            TransportContext transportContext,
            int attemptNumber) {
        if (response.getStatus() == SyncResult.Status2.TRANSIENT_ERROR) {
            uploader.eventStore.deleteEvents(items);
            uploader.scheduler.onResult(transportContext, attemptNumber + 1);
        } else {
            uploader.eventStore.insertEvents(items);
            if (response.getStatus() == SyncResult.Status2.OK) {
                // On OK the stored time becomes now plus the retry delay; for example, now 1000
                // with delay 500 stores 1500.
                uploader.eventStore.updateLastEventTime(
                    transportContext, uploader.clock.getTimestamp() + response.getRetryDelay());
            }
            // If the store still holds events for this context, a new round is scheduled with the
            // attempt counter reset to 1.
            if (uploader.eventStore.hasEvents(transportContext)) {
                uploader.scheduler.onResult(transportContext, 1);
            }
        }
        return null;
    }

    public static Iterable loadEvents(EventUploader uploader, TransportContext transportContext) {
        return uploader.eventStore.getEvents(transportContext);
    }
}

package unnamed;

/**
 * Runs EventUploader.handleResponse on the synchronizer with the response, the uploaded items and
 * the attempt they belong to.
 */
public final class HandleResponseFactory implements WorkerThreadExecutor.Task {
    public final EventUploader uploader;
    public final SyncResult response;
    public final Iterable items;
    public final TransportContext transportContext;
    public final int attemptNumber;

    public HandleResponseFactory(EventUploader uploader, SyncResult response, Iterable items,
                                 TransportContext transportContext, int attemptNumber) {
        this.uploader = uploader;
        this.response = response;
        this.items = items;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    public static WorkerThreadExecutor.Task create(EventUploader uploader, SyncResult response, Iterable items,
                                                   TransportContext transportContext, int attemptNumber) {
        return new HandleResponseFactory(uploader, response, items, transportContext, attemptNumber);
    }

    @Override
    public Object call() {
        return EventUploader.handleResponse(uploader, response, items, transportContext, attemptNumber);
    }
}

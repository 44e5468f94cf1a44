package unnamed;

/**
 * Runs EventUploader.attemptUpload with the uploader, context, attempt number and callback fixed
 * when the runnable is created.
 */
public final class UploadRunnableFactory implements Runnable {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;
    public final Runnable callback;

    public UploadRunnableFactory(EventUploader uploader, TransportContext transportContext, int attemptNumber,
                                 Runnable callback) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    public static Runnable create(EventUploader uploader, TransportContext transportContext, int attemptNumber,
                                  Runnable callback) {
        return new UploadRunnableFactory(uploader, transportContext, attemptNumber, callback);
    }

    @Override
    public void run() {
        EventUploader.attemptUpload(uploader, transportContext, attemptNumber, callback);
    }
}

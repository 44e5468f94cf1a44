package unnamed;

/**
 * The worker task of RetryableRequestHandler: sends each request it is given through the ECP
 * transport on its worker thread and reports it back on the main thread, as message
 * {@link #REQUEST_SUCCEEDED} or {@link #REQUEST_FAILED} with the request as its object.
 */
public class MessageHandler extends BackgroundTask {
    public static final int REQUEST_SUCCEEDED = -3;
    public static final int REQUEST_FAILED = -4;

    /** Receives the messages of the task. */
    public interface Callback {
        void onMessage(int what, Object obj);
    }

    public Callback callback;
    public EcpClient client;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The transport; EcpClient.getInstance() unless one was set. */
    public EcpClient getClient() {
        return client != null ? client : EcpClient.getInstance();
    }

    @Override
    public void runInBackground(Object request) {
        BaseRequest<?> baseRequest = (BaseRequest<?>) request;
        getClient().execute(baseRequest);
        sendProgress(baseRequest.getResponse().isSuccessful() ? REQUEST_SUCCEEDED : REQUEST_FAILED, baseRequest);
    }

    @Override
    public void dispatchProgress(int result, Object obj) {
        if (callback != null) {
            callback.onMessage(result, obj);
        }
    }
}

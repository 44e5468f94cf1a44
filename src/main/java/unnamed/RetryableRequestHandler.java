package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

public class RetryableRequestHandler extends AbstractFeatureHandler {

    /**
     * Requests waiting for a connection or a retry. The retry loop reads it by index.
     */
    public List<NetworkRequest<?>> pendingRequests = new LinkedList<>();
    public MessageHandler messageHandler;
    /**
     * Runs when the alarm fires and resends only if a connection exists then.
     */
    public Refreshable retryCallback = () -> {
        retryPendingIfConnected();
    };

    private void onMessage(int what, Object obj)
    {
        // Only codes -3 and -4 are handled. Other messages are ignored.
        if (what == -3 || what == -4)
        {
            if (obj instanceof NetworkRequest)
                processRequest((NetworkRequest)obj);
        }
    }

    private void retryPendingIfConnected()
    {
        if (this.getModule(NetworkUtils.class).hasInternetConnection())
            retryPendingRequests();
    }

    public final boolean isSameRequest(
        NetworkRequest<?> r1,
        NetworkRequest<?> r2
    )
    {
        return r1.getKey().equals(r2.getKey());
    }

    public final MessageHandler getMessageHandler()
    {
        if (this.messageHandler == null)
        {
            this.messageHandler = new MessageHandler();
            this.messageHandler.setCallback((what, obj) -> {
                this.onMessage(what, obj);
            });
        }

        return this.messageHandler;
    }
    @Handler(declaredIn = EventKeys.class, key = "${1593}")
    public boolean hasSeatId() {
        // A seat id counts as present only when it is not blank.
        return !StringUtils2.isBlank(this.getStateComponent().getString(AppSettings2.ecpSeatId));
    }
    @Handler(
        declaredIn = AppEvents.class,
        key = "${1515}"
    )
    public void onDeviceConnected()
    {
        if (this.getModule(NetworkUtils.class).hasInternetConnection())
            this.retryPendingRequests();
    }

    public final <T> void processRequest(NetworkRequest<T> request)
    {
        NetworkRequest.RequestListener<T> listener = request.getListener();
        ResponseWrapper<T> response = request.getResponse();

        // A request is queued unless it is already pending or its policy is DO_NOT_RETRY. The
        // retry alarm (300000 ms, 5 minutes) is scheduled either way.
        if (response.shouldRetry())
        {
            if (!this.pendingRequests.contains(request) && request.getRetryPolicy() != NetworkRequest.RetryPolicy.DO_NOT_RETRY)
                this.pendingRequests.add(request);

            this.getModule(AlarmScheduler.class).scheduleAction(
                this.retryCallback,
                300000L,
                34,
                CacheKeys.keyFor(
                    RetryableRequestHandler.class,
                    "SEND"
                )
            );
        }
        else
            this.pendingRequests.remove(request);

        // The listener is told the outcome whether or not a retry was scheduled.
        if (listener != null)
            if (response.isSuccessful())
                listener.onSuccess(response.getResult());
            else
                listener.onError(response);
    }

    @Handler(
        declaredIn = EventKeys.class,
        key = "${1592}"
    )
    public <T> void enqueueRequest(NetworkRequest<T> request)
    {
        // When online, the request is submitted and SENT is posted. When offline, it is queued for
        // retry instead.
        if (this.getModule(NetworkUtils.class).hasInternetConnection())
        {
            this.lookup(TaskScheduler2.class).submit(
                this.getMessageHandler(),
                request,
                request.getPriority()
            );
            this.lookup(ViewModelHelper.class).post(
                RequestEvents.SENT,
                request.getName()
            );
        }
        else
        {
            if (!this.pendingRequests.contains(request) && request.getRetryPolicy() != NetworkRequest.RetryPolicy.DO_NOT_RETRY)
            {
                this.pendingRequests.add(request);
                this.lookup(EventDispatcher2.class).dispatchTracked(
                    HistoryRequestsConfig.class,
                    request.getName(),
                    HistoryRequestsConfig.offlineScheduledTag
                );
            }

            NetworkRequest.RequestListener<T> listener = request.getListener();

            // When offline, the listener gets onSuccess(1L) even though nothing was sent, and even
            // if the request was not queued.
            if (listener != null)
                listener.onSuccess(1L);
        }
    }

    public final void retryPendingRequests()
    {

        // For RETRY_LAST_ONLY, any later request of the same class supersedes this one. For
        // RETRY_ONLY_UNIQUE, only a later one of the same class with an equal key does. For
        // example, three RETRY_LAST_ONLY requests of one class send only the last.
        for (int r = 0; r < this.pendingRequests.size(); r++) {

            NetworkRequest request = this.pendingRequests.get(r);

            if (request.getRetryPolicy() == NetworkRequest.RetryPolicy.RETRY_LAST_ONLY || request.getRetryPolicy() == NetworkRequest.RetryPolicy.RETRY_ONLY_UNIQUE)
            {

                for (int i = r + 1; i < this.pendingRequests.size(); i++) {

                    NetworkRequest other = this.pendingRequests.get(i);

                    if (
                        other.getClass() == request.getClass()
                        &&
                        (
                            request.getRetryPolicy() == NetworkRequest.RetryPolicy.RETRY_LAST_ONLY ||
                            this.isSameRequest(
                                request,
                                other
                            )
                        )
                    )
                    {
                        // a later request supersedes this one
                        request = null;
                        break;
                    }
                }
            }

            if (request != null)
            {
                this.lookup(EventDispatcher2.class).dispatchTracked(
                    HistoryRequestsConfig.class,
                    request.getName(),
                    HistoryRequestsConfig.backOnlineTag
                );
                this.enqueueRequest(request);
            }
        }

        // Every entry is dropped after the pass, including superseded ones.
        this.pendingRequests.clear();
    }
}

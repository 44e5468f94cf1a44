/*
 * Sends requests when online and keeps a pending list for those sent while offline or whose
 * response asks for a retry. enqueueRequest submits online requests to TaskScheduler2 with a
 * lazily made MessageHandler, whose messages come back through onMessage to processRequest.
 * processRequest notifies the listener and either queues the request and schedules retryCallback,
 * or drops it. retryPendingRequests resends the pending ones when the device-connected event fires
 * or the scheduled retry runs with internet available, skipping any superseded by later requests.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

public class RetryableRequestHandler extends AbstractFeatureHandler {

    public List<BaseRequest<?>> pendingRequests = new LinkedList<>();
    public MessageHandler messageHandler;
    /**
     * Scheduled by processRequest; it resends only if a connection exists when it fires.
     */
    public Task retryCallback = () -> {
        retryPendingIfConnected();
    };

    private void onMessage(int what, Object data)
    {
        // Only codes -3 and -4 carrying a BaseRequest are handled; any other message is ignored.
        if (what == -3 || what == -4)
        {
            if (data instanceof BaseRequest)
                processRequest((BaseRequest)data);
        }
    }

    private void retryPendingIfConnected()
    {
        if (this.getPresenter(NetworkUtils.class).hasInternetConnection())
            retryPendingRequests();
    }

    public final boolean isSameRequest(
        BaseRequest<?> r1,
        BaseRequest<?> r2
    )
    {
        return r1.getKey().equals(r2.getKey());
    }

    public final MessageHandler getMessageHandler()
    {
        // Created on first use and then reused, so every submitted request reports to the same
        // callback.
        if (this.messageHandler == null)
        {
            this.messageHandler = new MessageHandler();
            this.messageHandler.setCallback((what, data) -> {
                this.onMessage(what, data);
            });
        }

        return this.messageHandler;
    }
    @Handler(declaredIn = EventKeys.class, key = "${1593}")
    public boolean hasSeatId() {
        // True when the stored ecpSeatId value is not blank.
        return !StringUtils2.isBlank(this.getStateComponent().get(AppSettings2.ecpSeatId));
    }
    @Handler(
        declaredIn = AppEvents.class,
        key = "${1515}"
    )
    public void onDeviceConnected()
    {
        if (this.getPresenter(NetworkUtils.class).hasInternetConnection())
            this.retryPendingRequests();
    }

    public final <T> void processRequest(BaseRequest<T> request)
    {
        BaseRequest.RequestOptions<T> listener = request.getListener();
        BaseRequest.Response<T> response = request.getResponse();

        // A retry-worthy response is queued once unless its policy is DO_NOT_RETRY, and the retry
        // is scheduled in either case; any other response removes the request from the pending
        // list.
        if (response.shouldRetry())
        {
            if (!this.pendingRequests.contains(request) && request.getRetryPolicy() != BaseRequest.RetryPolicy.DO_NOT_RETRY)
                this.pendingRequests.add(request);

            this.getPresenter(AlarmScheduler.class).scheduleAction(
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

        // The listener hears the outcome in both branches: the result on success, the error code
        // otherwise.
        if (listener != null)
            if (response.isSuccessful())
                listener.onSuccess(response.getResult());
            else
                listener.onError(response.getErrorCode());
    }

    @Handler(
        declaredIn = EventKeys.class,
        key = "${1592}"
    )
    public <T> void enqueueRequest(BaseRequest<T> request)
    {
        if (this.getPresenter(NetworkUtils.class).hasInternetConnection())
        {
            this.getViewModel2(TaskScheduler2.class).submit(
                this.getMessageHandler(),
                request,
                request.getPriority()
            );
            EventBus3.postWithParams(
                RequestEvents.SENT,
                request.getRequestName()
            );
        }
        else
        {
            // While offline, the request is queued once and logged as offline-scheduled, unless
            // its policy is DO_NOT_RETRY.
            if (!this.pendingRequests.contains(request) && request.getRetryPolicy() != BaseRequest.RetryPolicy.DO_NOT_RETRY)
            {
                this.pendingRequests.add(request);
                this.getViewModel2(EventDispatcher2.class).dispatchTracked(
                    HistoryRequestsConfig.class,
                    request.getRequestName(),
                    HistoryRequestsConfig.offlineScheduledTag
                );
            }

            BaseRequest.RequestOptions<T> listener = request.getListener();

            // The listener is told of success with a SuccessResult of 1 even though nothing has
            // been sent yet.
            if (listener != null)
                listener.onSuccess(new SuccessResult<>(1L));
        }
    }

    public final void retryPendingRequests()
    {

        for (int r = 0; r < this.pendingRequests.size(); r++) {

            BaseRequest request = this.pendingRequests.get(r);

            // Under RETRY_LAST_ONLY, any later request of the same class supersedes this one;
            // under RETRY_ONLY_UNIQUE, the later request must also have an equal key. For example,
            // [A1 last-only, B, A2 of A1's class] resends B and A2 and skips A1.
            if (request.getRetryPolicy() == BaseRequest.RetryPolicy.RETRY_LAST_ONLY || request.getRetryPolicy() == BaseRequest.RetryPolicy.RETRY_ONLY_UNIQUE)
            {

                for (int i = r + 1; i < this.pendingRequests.size(); i++) {

                    BaseRequest other = this.pendingRequests.get(i);

                    if (
                        other.getClass() == request.getClass()
                        &&
                        (
                            request.getRetryPolicy() == BaseRequest.RetryPolicy.RETRY_LAST_ONLY ||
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
                this.getViewModel2(EventDispatcher2.class).dispatchTracked(
                    HistoryRequestsConfig.class,
                    request.getRequestName(),
                    HistoryRequestsConfig.backOnlineTag
                );
                this.enqueueRequest(request);
            }
        }

        // Every entry, resent or skipped, is removed once the pass ends.
        this.pendingRequests.clear();
    }
}

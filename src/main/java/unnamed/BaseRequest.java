package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request to the ECP server. A subclass names its command (request name, API version and, for a
 * module command, the module), writes its parameters into the command element and reads the
 * answer to that command. {@link EcpClient} sends it; its outcome is kept in {@link #getResponse()}
 * and handed to the {@link RequestOptions listener} by the request handler.
 */
public abstract class BaseRequest<T> {

    /** How a request that failed for want of a connection is sent again. */
    public enum RetryPolicy {
        /** A failed request is dropped. */
        DO_NOT_RETRY,
        /** Only the last pending request of a class is sent again. */
        RETRY_LAST_ONLY,
        /** Of pending requests of a class with equal keys, only the last is sent again. */
        RETRY_ONLY_UNIQUE
    }

    /** Receives the outcome of a request. */
    public interface RequestOptions<T> {
        void onSuccess(SuccessResult<T> result);

        void onError(long errorCode);
    }

    /** The state and outcome of a request. */
    public static class Response<T> {
        public boolean finished;
        public boolean handled;
        public boolean retry;
        public long errorCode;
        public SuccessResult<T> result;

        public boolean isFinished() {
            return finished;
        }

        /** Whether the answer was read by the request (its result is set). */
        public boolean isHandled() {
            return handled;
        }

        public boolean isSuccessful() {
            return finished && result != null;
        }

        /** Whether the request failed in a way that sending it again may mend (no connection). */
        public boolean shouldRetry() {
            return retry;
        }

        public SuccessResult<T> getResult() {
            return result;
        }

        public long getErrorCode() {
            return errorCode;
        }
    }

    public static final AtomicLong ID_COUNTER = new AtomicLong();

    public RequestOptions<T> listener;
    public String seatId;
    public long id = ID_COUNTER.incrementAndGet();
    public long timeout = 30000L;
    public String debugTag;
    public Response<T> response = new Response<>();

    public BaseRequest() {
    }

    public BaseRequest(RequestOptions<T> listener) {
        this.listener = listener;
    }

    /**
     * @param seatId the seat the request is sent for, written into the document header; null when
     *               the device has no seat yet
     */
    public BaseRequest(RequestOptions<T> listener, String seatId) {
        this.listener = listener;
        this.seatId = seatId;
    }

    /** The command name, e.g. "get-user-status". */
    public abstract String getRequestName();

    /** Reads the answer to this request's command; reports the outcome with {@link #setResult}. */
    public abstract void parseResponse(VersionedPolicy response, DataStore document);

    public String getApiVersion() {
        return VersionedPolicy.VERSION_1;
    }

    /** The module a module command is addressed to (e.g. "antitheft"), or null. */
    public String getModuleName() {
        return null;
    }

    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    /** Writes the credentials of the request; by default the seat id, when there is one. */
    public void writeAuthorization(ContentNode command) {
        if (!StringUtils2.isBlank(seatId)) {
            command.setProperty("seatid", seatId);
        }
    }

    /** Writes the parameters of the request into its command element; a request without any keeps this. */
    public void writeRequest(ContentNode command) {
    }

    /** Sees the answer to the command before {@link #parseResponse}; a request that reads nothing raw keeps this. */
    public void handleResponse(ContentNode rawResponse) {
    }

    /** A request that cannot be sent (e.g. credentials are missing) is failed without a connection. */
    public boolean isInvalid() {
        return false;
    }

    /** A secure request is sent over https only, and its passwords are masked in the request log. */
    public boolean isSecure() {
        return false;
    }

    public boolean shouldMaskPasswords() {
        return isSecure();
    }

    public boolean isProgressVisible() {
        return false;
    }

    public boolean isWakeLockRequired() {
        return true;
    }

    public int getPriority() {
        return 5;
    }

    /** Builds the request document: the header and this request's command. */
    public EcpDocument buildDocument() {
        EcpDocument document = new EcpDocument();
        document.seatId = seatId;
        document.saveItem(buildCommand());
        serialize(document);
        return document;
    }

    /** Adds to the whole document once the command is in it; a request that only writes its command keeps this. */
    public void serialize(DataStore document) {
    }

    public EcpCommand buildCommand() {
        EcpCommand command = new EcpCommand(getRequestName(), getApiVersion());
        if (!StringUtils2.isBlank(getModuleName())) {
            command.setProperty("module", getModuleName());
        }
        writeAuthorization(command);
        writeRequest(command);
        return command;
    }

    /** What identifies the content of the request: its command as XML (RETRY_ONLY_UNIQUE compares it). */
    public String getKey() {
        return EcpDocument.writeCommand(buildCommand(), 0);
    }

    /** The result (hex code, message) of this request's command in an answer, or null when the answer holds none. */
    public ListItemInfo getListItem(LogNode answer) {
        for (DataStore document : answer.getEntries()) {
            VersionedPolicy command = document.findItemById(getRequestName());
            if (command instanceof EcpCommand && ((EcpCommand) command).payload.findChild("code") != null
                    && ((EcpCommand) command).payload.findChild("message") != null) {
                return command.getSettings();
            }
        }
        return null;
    }

    public void setResult(SuccessResult<T> result) {
        response.result = result;
        response.handled = true;
    }

    /** Marks the request finished; without a result set by {@link #parseResponse} it failed with errorCode. */
    public void finish(long errorCode, boolean retry) {
        response.errorCode = errorCode;
        response.retry = retry && response.result == null;
        response.finished = true;
    }

    /** Clears the outcome before the request is sent (again). */
    public void resetResponse() {
        response = new Response<>();
    }

    public Response<T> getResponse() {
        return response;
    }

    public Response<T> getStatus() {
        return response;
    }

    public RequestOptions<T> getListener() {
        return listener;
    }

    public void setListener(RequestOptions<T> listener) {
        this.listener = listener;
    }

    public long getId() {
        return id;
    }

    public void setRequestId(long id) {
        this.id = id;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Connect and read timeout of the request in milliseconds. */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public void setDebugTag(String debugTag) {
        this.debugTag = debugTag;
    }
}

package unnamed;

/**
 * Request for a log operation.
 */
public class LogRequest {
    /**
     * Type of operation
     */
    public enum LogOperation {
        LOG_ADD,
        LOG_UPDATE,
        LOG_DELETE,
        LOG_DELETE_ALL,
        LOG_GET_ALL,
        LOG_GET_COUNT,
        LOG_GET_BY_ID
    }

    /**
     * Result of operation.
     */
    public Object data;
    /**
     * Type of operation.
     */
    public LogOperation type;
    /**
     * Payload.
     */
    public Object payload;
    /**
     * Callback.
     */
    public LogRequester.LogCallback listener;

    /**
     * Construct the request.
     *
     * @param type    Type of operation.
     * @param payload Data for operation.
     * @param client  Callback.
     */
    public LogRequest(LogOperation type, Object payload, LogRequester.LogCallback client) {
        // data is not set here and stays null until setData is called.
        this.type = type;
        this.payload = payload;
        this.listener = client;
    }

    /**
     * Get type of request.
     *
     * @return Operation type
     */
    public LogOperation getType() {
        return type;
    }

    /**
     * Get request's payload.
     *
     * @return Payload.
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * Get stored data (result).
     *
     * @return Result of operation (if there is any).
     */
    public Object getData() {
        return data;
    }

    /**
     * Get registered callback.
     *
     * @return Registered callback.
     */
    public LogRequester.LogCallback getListener() {
        // May be whatever was passed in, including null.
        return listener;
    }

    /**
     * Store result of operation.
     *
     * @param data Data for storage.
     */
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows only the type, e.g. [LOG_ADD]. Payload and data are left out.
        return String.format("[%1$s]", type);
    }
}

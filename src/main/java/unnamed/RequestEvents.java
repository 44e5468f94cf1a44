package unnamed;

/**
 * Events of the ECP request handler (RetryableRequestHandler).
 */
public class RequestEvents extends RequestFactory {

    /** A request was handed to the transport; the data is the request name. */
    public static final CommandType<String> SENT = newDataRequest("ECP_REQUEST_SENT", String.class);
}

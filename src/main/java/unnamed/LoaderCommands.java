package unnamed;

/**
 * Commands of the request loaders (AbstractLoader): a built server request is handed to the
 * request handler, which sends it now or keeps it for a retry when offline
 * (RetryableRequestHandler.enqueueRequest).
 */
public class LoaderCommands extends RequestFactory {

    public interface Keys {
        String SUBMIT_REQUEST_NAME = "${1592}";
    }

    public static final CommandType<BaseRequest> SUBMIT_REQUEST = newDataRequest(Keys.SUBMIT_REQUEST_NAME, BaseRequest.class);
}

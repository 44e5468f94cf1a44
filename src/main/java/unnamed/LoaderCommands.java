package unnamed;

/**
 * Commands of the request loaders (AbstractLoader): a built server request is handed to the
 * request handler, which sends it now or keeps it for a retry when offline
 * (RetryableRequestHandler.enqueueRequest). It is the command every request builder posts
 * (SettingKeys3.networkRequestKey), so that the one handler receives them all.
 */
public class LoaderCommands extends RequestFactory {

    public static final Setting<BaseRequest, ConfigValue> SUBMIT_REQUEST = SettingKeys3.networkRequestKey;
}

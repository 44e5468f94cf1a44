package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Supplier;

/**
 * Asks the operator's identity web service for the encrypted identity of this subscriber: a GET of
 * the service address (the TELEKOM_WEB_SERVICE_URL setting, {@link TelekomPrefs#webServiceUrl})
 * with the {@link IdentityQuery} the task is given. The JSON answer ({"status": "success",
 * "encIdent": ...} or {"status": "error", "message": ...}) becomes a WebResponse of IdentityInfo,
 * reported to the listener as progress {@link #RESULT}. No address set, or no connection, gives a
 * NETWORK_ERROR response.
 */
public class IdentityInfoRequest extends BackgroundTask {
    public static final int RESULT = 0;
    public static final int CONNECTION_TIMEOUT_MS = 30000;

    public final Supplier<String> serviceUrl;

    public IdentityInfoRequest() {
        this(() -> SettingsAccess2.getValue(TelekomPrefs.webServiceUrl));
    }

    public IdentityInfoRequest(Supplier<String> serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public void runInBackground(Object query) {
        sendProgress(RESULT, request((IdentityQuery) query));
    }

    public WebResponse<IdentityInfo> request(IdentityQuery query) {
        String url = serviceUrl.get();
        if (StringUtils2.isBlank(url)) {
            return new WebResponse<>(WebResponse.ErrorType.NETWORK_ERROR);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(query.appendTo(url)).openConnection();
            try {
                connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
                connection.setReadTimeout(CONNECTION_TIMEOUT_MS);
                // Error answers carry the JSON with their message too.
                InputStream body = connection.getResponseCode() >= 400
                        ? connection.getErrorStream() : connection.getInputStream();
                return new WebResponse<>(body != null ? FileUtils2.readStream(body) : "", IdentityInfo.class);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger3.error(IdentityInfoRequest.class, e);
            return new WebResponse<>(WebResponse.ErrorType.NETWORK_ERROR);
        }
    }
}

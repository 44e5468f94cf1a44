package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * Reads the reply bundle of an instance-id RPC: the token, or the error the service sent back.
 */
public class ResponseProcessor {
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    /**
     * Returns the registration token of the reply (or its "unregistered" value); an "error" entry,
     * a missing reply or a reply with none of these becomes an IOException.
     */
    public static String processResponse(ResponseProcessor processor, Bundle response) throws IOException {
        if (response == null) {
            throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
        }
        String token = response.getString("registration_id");
        if (token != null) {
            return token;
        }
        String unregistered = response.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = response.getString("error");
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        Log.w("FirebaseInstanceId", "Unexpected response: " + response, new Throwable());
        throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
    }
}

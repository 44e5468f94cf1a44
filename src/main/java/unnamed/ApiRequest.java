package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * The project's copy of the API call manager. Only its per-API holder is copied: the calls
 * (ServiceCallbackBase and its subclasses) run against it.
 */
public final class ApiRequest {

    private ApiRequest() {
    }

    /**
     * One API's connected client and the listeners registered on it, each kept under its listener
     * key with the calls that registered it and that remove it again.
     */
    public static final class ApiRequestResult<O extends Api.ApiOptions> {
        public final Api.Client client;
        public final Map<ListenerHolder.ListenerKey<?>, ConfigPair> listenerMap = new HashMap<>();

        public ApiRequestResult(@NonNull Api.Client client) {
            this.client = client;
        }

        /** The client the calls run against. */
        public final Api.Client getClient() {
            return client;
        }

        /** The registered listeners by key; registrations add to it and removals take from it. */
        public final Map<ListenerHolder.ListenerKey<?>, ConfigPair> getListenerMap() {
            return listenerMap;
        }
    }
}

package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A GoogleApiClient subclass that adds no state or behaviour of its own.
 */
public class ApiClient extends GoogleApiClient {
    public ApiClient(String api) {}
}

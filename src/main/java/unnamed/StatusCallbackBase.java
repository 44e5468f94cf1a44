package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackBase extends ClientApiCalls.BaseCall {
    /**
     * Constructor
     *
     * @param googleApiClient the {@link GoogleApiClient} actually issuing the call
     */
    public StatusCallbackBase(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The status is returned unchanged as the call's result.
     */
    @Override
    public StatusProvider createResult(Status status) {
        return status;
    }
}

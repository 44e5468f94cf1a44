/*
 * Builds the activity recognition client as a LocationServiceClient tagged "activity_recognition",
 * passing through the context, looper and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ActivityRecognitionClientBuilder extends ModelType.ClientBuilder {
    @Override
    public final ModelType.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new LocationServiceClient(context, looper, connectionCallbacks, onConnectionFailedListener, "activity_recognition");
    }
}

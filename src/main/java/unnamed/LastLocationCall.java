/*
 * Request step bound to a listener key. It wraps the completion source in a task obtained from
 * FusedLocationProviderClient.r, then asks the service client to remove the listener held under
 * that key.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall extends FetcherFactory {

    public final FusedLocationProviderClient locationClient;

    public LastLocationCall(FusedLocationProviderClient locationClient,
                     ListenerHolder.ListenerKey key) {

        super(key);
        this.locationClient = locationClient;
    }

    @Override
    public final void executeRequest(ModelType.LocationRequestArgs args, TaskCompletionSource callback) throws RemoteException {
        LocationServiceClient r = (LocationServiceClient) args;
        LocationTask task = FusedLocationProviderClient.r(this.locationClient, callback);
        try {
            r.removeListener(getKey(), task);
        } catch (RuntimeException ex) {
            callback.onError(ex);
        }
    }
}

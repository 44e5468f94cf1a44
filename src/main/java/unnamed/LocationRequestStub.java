/*
 * Completes a location task: execute treats the request arguments as a location service client and
 * sets its location as the task's result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestStub extends TypedApiCall {
    public LocationRequestStub(FusedLocationProviderClient locationProviderClient) {
    }

    @Override
    public final void execute(ModelType.LocationRequestArgs args, TaskCompletionSource callback) throws RemoteException {
        callback.setResult(((LocationServiceClient) args).getLocation());
    }
}

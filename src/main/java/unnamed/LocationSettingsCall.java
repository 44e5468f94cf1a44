/*
 * A Play services API call that asks the location service to check a stored settings request. When
 * the call runs, doExecute hands the request, the tag and this call, as the result receiver, to
 * the service client. A failure status is wrapped in a SettingsStatusResult by createFailedResult.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Implementation of location settings call result.
 */
public final class LocationSettingsCall extends LocationServices.a {
    public final LocationSettingsRequest settingsRequest;
    public final String tag;

    public LocationSettingsCall(LocationApiImpl apiImpl, GoogleApiClient client, LocationSettingsRequest settingsRequest, String tag) {
        super(client);
        this.settingsRequest = settingsRequest;
        this.tag = tag;
    }

    @Override
    public final StatusProvider createFailedResult(Status status) {
        return new SettingsStatusResult(status);
    }

    @Override
    public final void doExecute(ModelType.LocationRequestArgs requestArgs) throws RemoteException {
        // The cast requires the execution argument to be a LocationServiceClient; any other type
        // throws ClassCastException.
        LocationServiceClient serviceClient = (LocationServiceClient) requestArgs;
        serviceClient.requestLocationSettings(this.settingsRequest, this, this.tag);
    }
}

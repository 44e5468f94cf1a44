/*
 * Location request task that stores a request and a callback listener. When execute runs, it casts
 * the incoming client to LocationServiceClient, wraps the result holder in
 * FusedLocationProviderClient.a and registers the request and callback together with that wrapper;
 * any other client type fails the cast.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationRequestOperation extends ListenerTask {
    public final LocationRequestData request;
    public final ListenerHolder callback;

    public LocationRequestOperation(FusedLocationProviderClient client, ListenerHolder holder, LocationRequestData request, ListenerHolder callback) {
        super(holder);
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void execute(ServiceApi.ApiClient apiClient, ResultHolder resultHolder) throws RemoteException {
        LocationServiceClient serviceClient = (LocationServiceClient) apiClient;
        FusedLocationProviderClient.a callbackAdapter = new FusedLocationProviderClient.a(resultHolder);
        serviceClient.registerListener(this.request, this.callback, callbackAdapter);
    }
}

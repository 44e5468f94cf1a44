/*
 * A Google Play services client for location calls: last location, PendingIntent-based updates,
 * listener registration and settings checks. Calls sent straight to the remote LocationService
 * first check the connection. Listener work is handed to a LocationProvider built from the
 * inherited serviceProvider. registerListener and disconnect both synchronize on that provider, so
 * listener cleanup during disconnect cannot interleave with a new registration.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import javax.annotation.Nullable;

public final class LocationServiceClient extends BaseClient {
    public final LocationProvider locationProvider;

    public LocationServiceClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String tag) {
        // Client settings are derived from the context when none are given.
        this(context, looper, connectionCallbacks, connectionFailedListener, tag, ClientSettings.fromContext(context));
    }

    public LocationServiceClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String tag, @Nullable ClientSettings clientSettings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, tag, clientSettings);
        // One provider per client, built from the base class's serviceProvider and used for every
        // listener call.
        this.locationProvider = new LocationProvider(context, serviceProvider);
    }

    public final Location getLocation() throws RemoteException {
        // No connection check here; the call goes to the provider.
        return this.locationProvider.getLastLocation();
    }

    public final void requestLocationUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) throws RemoteException {
        checkConnected();
        Preconditions2.checkNotNull(pendingIntent);
        // An interval of 0 is accepted; negative values are rejected before the remote call.
        Preconditions2.checkArgument(detectionIntervalMillis >= 0L, "detectionIntervalMillis must be >= 0");
        ((LocationService) getService()).requestLocationUpdates(detectionIntervalMillis, true, pendingIntent);
    }

    public final void registerListener(LocationRequestData locationRequestData, ListenerHolder<LocationCallbackAdapter> listenerHolder, StatusCallback statusCallback) throws RemoteException {
        synchronized (this.locationProvider) {
            this.locationProvider.registerListener(locationRequestData, listenerHolder, statusCallback);
        }
    }

    @Override
    public final void disconnect() {
        // Held across cleanup and super.disconnect, so no registration can slip in between them.
        synchronized (this.locationProvider) {
            if (isConnected()) {
                // Listeners are cleaned up only while connected. A failure is logged and swallowed
                // so that super.disconnect still runs.
                try {
                    this.locationProvider.removeAllListeners();
                    this.locationProvider.release();
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            super.disconnect();
        }
    }

    public final void requestLocationSettings(LocationSettingsRequest locationSettingsRequest, ResultCallback7<LocationSettingsResult> callback, @Nullable String str) throws RemoteException {
        checkConnected();
        Preconditions2.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null nor empty.");
        // Both the request and the callback must be non-null; the callback is then wrapped in
        // ResultCallbackAdapter2 for the remote call.
        Preconditions2.checkArgument(callback != null, "listener can't be null.");
        ((LocationService) getService()).requestSettings(locationSettingsRequest, new ResultCallbackAdapter2(callback), str);
    }

    public final void removeLocationUpdates(PendingIntent pendingIntent) throws RemoteException {
        checkConnected();
        Preconditions2.checkNotNull(pendingIntent);
        ((LocationService) getService()).removeLocationUpdates(pendingIntent);
    }

    public final void removeListener(ListenerHolder.ListenerKey<LocationCallbackAdapter> listenerKey, StatusCallback statusCallback) throws RemoteException {
        // Delegates straight to the provider, without a connection check.
        this.locationProvider.removeListener(listenerKey, statusCallback);
    }
}

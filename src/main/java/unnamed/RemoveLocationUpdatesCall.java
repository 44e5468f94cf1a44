package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Call that removes the location updates registered for a {@link PendingIntent}.
 */
public final class RemoveLocationUpdatesCall extends StatusCallbackBase {

    /** Intent of the location updates receiver */
    public final PendingIntent intent;

    /**
     * Constructor
     * @param client       client used to communicate with location service
     * @param intent       intent of the location updates receiver
     */
    public RemoveLocationUpdatesCall(LocationApiImpl2 callbackList, GoogleApiClient client,
            PendingIntent intent) {
        super(client);
        this.intent = intent;
    }

    @Override
    public final void doExecute(final ApiDefinition.LocationRequestArgs client) throws RemoteException {
        ((LocationClientImpl) client).removeLocationUpdates(intent);
        setResult(Status.W);
    }

}

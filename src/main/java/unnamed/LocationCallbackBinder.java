package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder interface receiving location results and location availability changes.
 */
public interface LocationCallbackBinder extends IInterface {
    /**
     * Called with new location results.
     *
     * @param locationResult Result containing the updated locations.
     */
    void onLocationResult(LocationResult locationResult) throws RemoteException;

    /**
     * Called when the location availability changes.
     *
     * @param locationAvailability Information about the location availability.
     */
    void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException;
}

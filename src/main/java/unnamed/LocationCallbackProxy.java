package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Client side of ILocationCallback for a binder in another process. Each call is one-way: code 1
 * carries a LocationResult and code 2 a LocationAvailability, each as a nullable parcelable, as
 * LocationCallbackStub reads them.
 */
public final class LocationCallbackProxy extends RemoteServiceProxy4 implements LocationCallbackBinder {
    public LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, locationResult);
        transactAndRecycle(1, data);
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelHelper.writeParcelable(data, locationAvailability);
        transactAndRecycle(2, data);
    }
}

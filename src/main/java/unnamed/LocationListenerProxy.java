package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationListenerProxy extends RemoteInterfaceProxy implements ILocationListener {
    public LocationListenerProxy(IBinder iBinder) {
        // The descriptor must match the interface name the remote binder expects.
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }

    /**
     * Sends the location under transaction code 1 as a nullable parcelable, the way
     * LocationListenerStub reads it.
     */
    @Override
    public final void onLocationChanged(Location location) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, location);
        transactAndReadExceptionReturnVoid(1, data);
    }
}

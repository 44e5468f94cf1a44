/*
 * Binder stub for the location listener interface. Incoming transactions with code 1 are unpacked
 * into a Location and passed to onLocationChanged. asInterface returns the local object when the
 * binder is in this process, otherwise a LocationListenerProxy around the remote binder.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationListenerStub extends RemoteServiceStub implements ILocationListener {
    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static ILocationListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local implementation is returned as it is, so in-process calls skip the proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof ILocationListener) {
            return (ILocationListener) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction code 1 delivers a location update
        if (code == 1) {
            onLocationChanged(ParcelHelper.createParcelable(data, Location.CREATOR));
            return true;
        }
        // Returning false reports any other transaction code as not handled here.
        return false;
    }
}

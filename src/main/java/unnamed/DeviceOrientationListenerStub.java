/*
 * Binder stub for an orientation listener: asInterface turns an IBinder into a
 * DeviceOrientationListener, and incoming transactions are not served.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationListenerStub extends RemoteServiceStub implements DeviceOrientationListener {

    public static DeviceOrientationListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in this process that already implements the interface is used directly; any
        // other binder is wrapped in a DeviceOrientationListenerProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        return queryLocalInterface instanceof DeviceOrientationListener ? (DeviceOrientationListener) queryLocalInterface : new DeviceOrientationListenerProxy(iBinder);
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every transaction code ends in NoSuchMethodError.
        throw new NoSuchMethodError();
    }

    protected DeviceOrientationListenerStub() {
        super(null);
    }
}

package unnamed;

import com.google.android.gms.location.LocationSettingsResult;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbacksStub extends RemoteServiceStub implements RemoteEventListener {
    public SettingsCallbacksStub() {
        // The descriptor string must match the interface name the remote side uses.
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; its data is read as a LocationSettingsResult. Any other code
        // returns false.
        if (code != 1) {
            return false;
        } else {
            dispatchEvent(ParcelHelper.createParcelable(data, LocationSettingsResult.CREATOR));
            return true;
        }
    }
}

package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationProviderCallbackProxy extends RemoteInterfaceProxy implements FusedLocationCallback {

    public FusedLocationProviderCallbackProxy(IBinder binder) {
        // The descriptor must match the remote interface token, or the remote side's interface
        // check rejects the call.
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    /**
     * Sends the result under transaction code 1 as a nullable parcelable, the way
     * FusedLocationCallbackStub reads it.
     */
    @Override
    public final void onLocationResult(FusedLocationProviderResult result) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, result);
        transactAndReadExceptionReturnVoid(1, data);
    }
}

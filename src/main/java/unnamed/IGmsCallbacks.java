/*
 * Binder callback contract for the results of connecting to a Google Play services service. The
 * stub decodes incoming transactions into the three callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGmsCallbacks extends IInterface {
    void onInitResult(int statusCode, IBinder service, Bundle data) throws RemoteException;

    void onInitResultWithInfo(int statusCode, IBinder service, GmsConnectionInfo info) throws RemoteException;

    void onStatusResult(int statusCode, Bundle data) throws RemoteException;

    abstract class ConnectionCallbacksStub extends RemoteServiceStub implements IGmsCallbacks {
        public ConnectionCallbacksStub() {
            // The descriptor must equal the interface token the remote side writes, or
            // transactions are rejected.
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each code reads the status int first. Codes 1 and 3 then read a binder, followed by
            // a Bundle or GmsConnectionInfo. Code 2 maps to onStatusResult and code 3 to
            // onInitResultWithInfo, an order unlike the declarations. An unknown code returns
            // false without writing a reply; handled codes write a no-exception reply.
            switch (code) {
                case 1:
                    this.onInitResult(data.readInt(), data.readStrongBinder(), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    break;
                case 2:
                    this.onStatusResult(data.readInt(), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    break;
                case 3:
                    this.onInitResultWithInfo(data.readInt(), data.readStrongBinder(), ParcelHelper.readParcelable(data, GmsConnectionInfo.CREATOR));
                    break;
                default:
                    return false;
            }

            reply.writeNoException();
            return true;
        }
    }
}

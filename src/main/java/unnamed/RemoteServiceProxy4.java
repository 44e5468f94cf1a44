/*
 * Wraps a binder with its interface descriptor for one-way calls. createRequestParcel starts a
 * parcel with the interface token, the caller writes the arguments, and transactAndRecycle sends
 * it without waiting for a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy4 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy4(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactAndRecycle(int transactionId, Parcel data) throws RemoteException {
        try {
            binder.transact(transactionId, data, (Parcel) null, 1 /* FLAG_ONEWAY */);
        } finally {
            // The parcel is recycled even if transact throws, so it must not be used after this
            // call.
            data.recycle();
        }
    }

}

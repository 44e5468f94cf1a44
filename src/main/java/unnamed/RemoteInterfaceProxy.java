/*
 * Client-side helper for calling a remote Binder interface. A caller first gets a request Parcel
 * that already holds the interface token from obtainAndWriteInterfaceToken, writes its arguments,
 * and then calls one of the transact methods with a transaction code. Both transact methods send
 * the call synchronously (flags 0), rethrow any exception the remote side wrote into the reply,
 * and recycle the request parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is recycled on every exit. On success the caller owns the returned reply
     * and must recycle it. If the call throws a RuntimeException, such as one rethrown by
     * readException, the reply is recycled before the exception is rethrown.
     */
    public final Parcel transactAndReadException(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Used when the reply carries no data. Both parcels are recycled on every exit, after any
     * remote exception has been read.
     */
    public final void transactAndReadExceptionReturnVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}

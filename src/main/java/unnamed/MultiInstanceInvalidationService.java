/*
 * Binder interface through which clients register invalidation callbacks, unregister them and
 * broadcast that tables changed. Stub is the service side: onTransact reads each incoming Parcel
 * and calls the matching abstract method. Proxy2 is the client side: each of its methods writes
 * the interface token and its arguments into a Parcel and sends it with code 1, 2 or 3.
 * asInterface chooses between them, returning the local object when the binder is in the same
 * process and a Proxy2 otherwise. Parcels carry no field names, so argument order and codes must
 * match on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationCallback;

/**
 * Binder interface of the multi-instance invalidation service.
 */
public interface MultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int registerObserver(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void unregisterObserver(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationService {

        public static class Proxy2 implements MultiInstanceInvalidationService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int registerObserver(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets enforceInterface in Stub reject a Parcel meant for another
                    // interface.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is written as a null binder instead of failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(name);
                    // Code 1 selects the register branch of onTransact, and flags 0 makes the call
                    // wait for the reply.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply before the int
                    // is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both Parcels are returned to the pool in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterObserver(IMultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(clientId);
                    // Code 2 is the unregister branch; the binder and then the int are written in
                    // the order onTransact reads them.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so no reply
                    // Parcel is used and remote exceptions are not reported back.
                    this.remote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it when called in the same process.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static MultiInstanceInvalidationService asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationService)) {
                return new Proxy2(binder);
            }
            return (MultiInstanceInvalidationService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 registers and writes back the returned int, 2 unregisters, and 3 broadcasts
            // without writing a reply. The descriptor query answers with the descriptor string,
            // and every other code goes to the default handling in Binder.
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    unregisterObserver(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                } else if (code != 3) {
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for this binder's
                    // descriptor.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                } else {
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // No reply is written, because the proxy sends this call one-way.
                    broadcastInvalidation(data.readInt(), data.createStringArray());
                    return true;
                }
            } else {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // Reads the binder and then the string, matching the write order in
                // Proxy2.registerObserver.
                int registerObserver = registerObserver(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                reply.writeInt(registerObserver);
                return true;
            }
        }
    }
}

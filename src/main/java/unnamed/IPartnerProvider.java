package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface the app offers to partner (OEM) apps: ask for an activation with an external
 * activation request, and read the device's security state. Stub is the service side, Proxy the
 * caller's side; calls are numbered from FIRST_CALL_TRANSACTION in this order.
 */
public interface IPartnerProvider extends IInterface {
    String DESCRIPTOR = "unnamed.IPartnerProvider";

    int requestActivation(String externalActivationRequest) throws RemoteException;

    int getSecurityState() throws RemoteException;

    abstract class Stub extends Binder implements IPartnerProvider {
        public static final int TRANSACTION_requestActivation = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_getSecurityState = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPartnerProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPartnerProvider) {
                return (IPartnerProvider) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_requestActivation: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = requestActivation(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getSecurityState: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getSecurityState();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    class Proxy implements IPartnerProvider {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int requestActivation(String externalActivationRequest) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(externalActivationRequest);
                remote.transact(Stub.TRANSACTION_requestActivation, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public int getSecurityState() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(Stub.TRANSACTION_getSecurityState, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}

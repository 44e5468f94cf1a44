/*
 * A Binder interface for swapping Messenger objects between processes. The caller sends its own
 * Messenger and receives one back. Stub unmarshals transaction code 1 into exchangeMessenger and
 * answers the standard descriptor query itself; any other code goes to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {

    Messenger exchangeMessenger(Messenger messenger)
            throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object directly to
            // callers in the same process.
            this.attachInterface(this, "com.quanorix.remoteservices.core.remote.IRemoteService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.quanorix.remoteservices.core.remote.IRemoteService");
                    return true;
                case 1:
                    // enforceInterface throws if the caller wrote a different interface
                    // descriptor, so mismatched clients are rejected before any data is read.
                    data.enforceInterface("com.quanorix.remoteservices.core.remote.IRemoteService");
                    // A leading int marks whether a Messenger follows: 0 means null, and any other
                    // value means a parcelled Messenger comes next.
                    Messenger serviceMessenger =
                            (0 != data.readInt()) ?
                                    Messenger.CREATOR.createFromParcel(data) : null;
                    Messenger messenger = this.exchangeMessenger(serviceMessenger);
                    // The no-exception header must come before the result, which mirrors the flag
                    // scheme: 1 plus the Messenger, or 0 for null.
                    reply.writeNoException();
                    if (messenger != null) {
                        reply.writeInt(1);
                        messenger.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

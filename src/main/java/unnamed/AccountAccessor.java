/*
 * Binder interface for fetching an Account from a remote service. asInterface returns the local
 * implementation when the binder answers the descriptor in-process, and otherwise wraps the binder
 * in a proxy. The proxy's getAccount sends a request parcel, reads a typed Account from the reply
 * and recycles the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    // Wire method ID: 2
    Account getAccount() throws RemoteException;

    abstract class Stub extends RemoteServiceStub implements AccountAccessor {
        public static AccountAccessor asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (iface instanceof AccountAccessor) {
                    return (AccountAccessor)iface;
                } else {
                    return new Proxy2(obj);
                }
            }
        }

        public static final class Proxy2 extends RemoteServiceProxy2 implements AccountAccessor {
            public Proxy2(IBinder obj) {
                super(obj, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel data = createRequestParcel();
                // Code 2 must match the transaction code the remote side dispatches on.
                Parcel reply = transact(2, data);
                Account result = ParcelHelper.readTypedObject(reply, Account.CREATOR);
                reply.recycle();
                return result;
            }
        }

        protected Stub() {
            super(null);
        }
    }
}

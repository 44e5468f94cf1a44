/*
 * A Binder that registers itself as the local interface for a descriptor and routes incoming
 * transactions. onTransact lets Binder handle its own codes first. Every other code has its
 * interface token checked before it is passed to onTransactCustom.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean onTransactCustom(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call transaction are handled by Binder itself
        boolean isBaseCode = code > 16777215;
        boolean focused = false;
        if (isBaseCode) {
            focused = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match
            // this descriptor, so such calls never reach onTransactCustom.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that Binder does not handle falls through to onTransactCustom without an
        // interface check.
        if (focused) {
            return true;
        }
        return onTransactCustom(code, data, reply, flags);
    }
}

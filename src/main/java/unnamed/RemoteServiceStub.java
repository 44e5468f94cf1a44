/*
 * Base Binder stub that attaches itself under a given interface descriptor and passes incoming
 * transactions to onCustomTransact. Subclasses override that method; here it returns false.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    public RemoteServiceStub(String remoteServiceName) {
        this.attachInterface(this, remoteServiceName);
    }

    @Override
    public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above 16777215, Binder's last user call code, go to Binder's own handling first.
        // Lower codes must carry this stub's interface token, which enforceInterface checks before
        // the custom dispatch.
        if (i > 16777215) {
            handled = super.onTransact(i, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        if (handled) {
            return true;
        } else {
            return onCustomTransact(i, data, reply, flags);
        }
    }

    public boolean onCustomTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}

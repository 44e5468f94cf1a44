/*
 * Dispatches binder transactions for the ICertData descriptor to the two abstract getters. Code 1
 * replies with the object wrapper from getSecurityState and code 2 with the int from getVersion.
 * Any other code returns false, so the transaction counts as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends RemoteServiceStub implements ISecurityAuditService {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean onCustomTransact(int opCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (opCode != 1) {
            if (opCode != 2) {
                return false;
            }
            int version = getVersion();
            // writeNoException goes before the payload, so the caller reads the success header
            // first.
            reply.writeNoException();
            reply.writeInt(version);
        } else {
            IObjectWrapper protector = getSecurityState();
            reply.writeNoException();
            reply.writeStrongInterface(protector);
        }
        return true;
    }
}

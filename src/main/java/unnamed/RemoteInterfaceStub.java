/*
 * Binder that registers itself under a descriptor, answers asBinder with itself, and routes each
 * transaction code to handleTransaction with only the incoming parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

    public RemoteInterfaceStub(String interfaceDescription) {
        this.attachInterface(this, interfaceDescription);

    }

    public boolean handleTransaction(
        int action,
        Parcel in
    )
        throws RemoteException
    {
        throw null;
    }

    @Override
    public final boolean onTransact(
        int action,
        Parcel in,
        Parcel out,
        int mode
    ) throws
        RemoteException
    {
        // Codes above 2^24 - 1 = 16777215 go first to Binder's own handling; if that returns
        // false, handleTransaction still runs, without a descriptor check.
        if ((double)action > Math.pow(2.0D, 24.0D) - 1.0D) {
            if (super.onTransact(
                action,
                in,
                out,
                mode
            )) {
                return true;
            }
        }
        else {
            // Codes in range must carry this binder's descriptor, or enforceInterface throws.
            in.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(
            action,
            in
        );
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

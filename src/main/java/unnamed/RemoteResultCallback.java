/*
 * Binder interface with one remote call that delivers a GetServiceRequest together with an
 * IGmsCallbacks instance. Because the call is remote, it can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GetServiceRequest;

public interface RemoteResultCallback extends IInterface {
    @KeepForSdk
    void onResult(IGmsCallbacks connectionCallback, GetServiceRequest data)
            throws RemoteException;
}

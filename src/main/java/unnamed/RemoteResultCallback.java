package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Binder interface; a call can throw RemoteException when the remote side fails.
 */
public interface RemoteResultCallback extends IInterface {
    @KeepForSdk
    void onResult(ConnectionCallbacks connectionCallback, ResultData data)
            throws RemoteException;
}

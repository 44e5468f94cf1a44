package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback of the fused location provider; transaction code 1 delivers a result.
 */
public interface FusedLocationCallback extends IInterface {
    void onLocationResult(FusedLocationProviderResult result) throws RemoteException;
}

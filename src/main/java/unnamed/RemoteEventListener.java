/*
 * Binder callback interface that delivers a LocationSettingsResult to a listener, possibly in
 * another process.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsResult;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote callback interface.
 */
public interface RemoteEventListener extends IInterface {
  void dispatchEvent(LocationSettingsResult event) throws RemoteException;
}

package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote callback interface.
 */
public interface RemoteEventListener extends IInterface {
  /**
   * Called across processes, so callers must handle RemoteException.
   */
  void dispatchEvent(RemoteEvent event) throws RemoteException;
}

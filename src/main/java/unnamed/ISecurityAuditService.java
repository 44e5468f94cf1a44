package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; any call may throw RemoteException.
 */
public interface ISecurityAuditService extends IInterface {
    ObjectWrapper getSecurityState() throws RemoteException;

    int getVersion() throws RemoteException;
}

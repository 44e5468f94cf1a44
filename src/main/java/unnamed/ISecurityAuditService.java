/*
 * Binder interface that exposes a service's security state, wrapped in an IObjectWrapper, together
 * with an integer version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISecurityAuditService extends IInterface {
    IObjectWrapper getSecurityState() throws RemoteException;

    int getVersion() throws RemoteException;
}

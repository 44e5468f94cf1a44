/*
 * Binder interface with one remote call that takes a wrapped request plus button options and
 * returns a wrapped result.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAuthService extends IInterface {
    IObjectWrapper exchange(IObjectWrapper authorizeRequest, SignInButtonOptions signInButtonOptions) throws RemoteException;
}

/*
 * A binder interface with one remote call that sends a sign-in request and a callback and may
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationService extends IInterface {
    void requestUpdates(SignInRequest signInRequest, GoogleSignInCallback googleSignInCallback) throws RemoteException;
}

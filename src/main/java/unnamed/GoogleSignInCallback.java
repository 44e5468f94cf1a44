/*
 * Binder callback interface (it extends IInterface) with five result methods: sign-in completion,
 * sign-in success with an account, disconnect, revoke and credential responses. Every method
 * declares RemoteException, since binder calls can fail.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInCallback extends IInterface {
    void onSignInCompleted(ConnectionResult p0, AuthAccountResult p1) throws RemoteException;

    void onDisconnected(Status p0) throws RemoteException;

    void onSignInSuccess(Status p0, GoogleSignInAccount p1) throws RemoteException;

    void onRevokeResult(Status p0) throws RemoteException;

    void onCredentialsResult(SignInResponse p0) throws RemoteException;
}

/*
 * Base for sign-in callback stubs that ignores sign-in completion, disconnection, sign-in success
 * and revoke results. Each of these four overrides is final with an empty body, so subclasses
 * cannot react to these events.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public abstract class EmptyLocationCallbacks extends SignInCallbacksStub
{
	@Override
	public final void onSignInCompleted(ConnectionResult authResult,
	AuthAccountResult accountResult) throws RemoteException {
	}

	@Override
	public final void onDisconnected(Status status) throws RemoteException {
	}

	@Override
	public final void onSignInSuccess(Status status,
	GoogleSignInAccount account) throws RemoteException {
	}

	@Override
	public final void onRevokeResult(Status status) throws RemoteException {
	}
}

/*
 * A binder stub for the sign-in callbacks interface, whose descriptor is passed to ServiceStub.
 * onTransactCustom maps transaction codes to callback methods that subclasses implement. Each
 * handled code reads its Parcelable arguments from data, calls its callback, then writes a
 * no-exception reply and returns true.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends ServiceStub implements GoogleSignInCallback {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean onTransactCustom(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 3, 4, 6, 7 and 8 are handled. Any other code returns false without writing a
        // reply. Example: code 7 reads a Status and then an account, in that order, so the sender
        // must write them in the same order.
        if (code != 3) {
            if (code != 4) {
                if (code != 6) {
                    if (code != 7) {
                        if (code != 8) {
                            return false;
                        }
                        onCredentialsResult(ParcelHelper.createParcelable(data, SignInResponse.CREATOR));
                    } else {
                        onSignInSuccess(ParcelHelper.createParcelable(data, Status.CREATOR), ParcelHelper.createParcelable(data, GoogleSignInAccount.CREATOR));
                    }
                } else {
                    onDisconnected(ParcelHelper.createParcelable(data, Status.CREATOR));
                }
            } else {
                onRevokeResult(ParcelHelper.createParcelable(data, Status.CREATOR));
            }
        } else {
            onSignInCompleted(ParcelHelper.createParcelable(data, ConnectionResult.CREATOR), ParcelHelper.createParcelable(data, AuthAccountResult.CREATOR));
        }
        reply.writeNoException();
        return true;
    }
}

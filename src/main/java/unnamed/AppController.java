package unnamed;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Runs the sign-in step of a client connection through a sign-in client: connects it, asks it to
 * sign in with this object as the binder callbacks, and hands the outcome (the granted account
 * and scopes, or the failure) to the callbacks on the handler's thread. The sign-in client is
 * disconnected once the answer is handled.
 */
public final class AppController extends EmptyLocationCallbacks {
    private final Handler handler;
    private final Set<Scope> scopes;
    private final StateListener signInClient;
    @Nullable
    private GoogleApiAuthCallback callbacks;

    public AppController(Handler handler, Set<Scope> scopes, StateListener signInClient) {
        this.handler = handler;
        this.scopes = scopes;
        this.signInClient = signInClient;
    }

    /**
     * Starts the sign-in. Without scopes there is nothing to be granted: the callbacks get
     * SIGN_IN_REQUIRED (4) at once, on the handler's thread.
     */
    public final void start(GoogleApiAuthCallback callbacks) {
        this.callbacks = callbacks;
        if (scopes.isEmpty()) {
            handler.post(new ControllerTask(this));
            return;
        }
        signInClient.connect(result -> {
            if (result.isSuccess()) {
                signInClient.onStateChanged(this);
            } else {
                handler.post(() -> callbacks.onResult(result));
            }
        });
    }

    /** Ends the sign-in client's connection. */
    public final void stop() {
        signInClient.disconnect();
    }

    /** Arrives on a binder thread; handled on the handler's thread. */
    @Override
    public final void onCredentialsResult(SignInResponse response) {
        handler.post(new DispatchRunnable(this, response));
    }

    public static GoogleApiAuthCallback getCallbacks(AppController controller) {
        return controller.callbacks;
    }

    /**
     * A successful sign-in with a resolved account grants the scopes through the account
     * accessor; any failure, of the sign-in or of resolving the account, goes to onResult.
     */
    public static void handleSignInResponse(AppController controller, SignInResponse response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            ResolveAccountResponse account = response.getResolveAccountResponse();
            ConnectionResult accountResult = account == null ? new ConnectionResult(ConnectionResult.INTERNAL_ERROR) : account.connectionResult;
            if (account == null || !accountResult.isSuccess()) {
                Log.w("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + accountResult);
                controller.callbacks.onResult(accountResult);
            } else {
                controller.callbacks.onScopesGranted(AccountAccessor.Stub.asInterface(account.accountAccessor), controller.scopes);
            }
        } else {
            controller.callbacks.onResult(result);
        }
        controller.signInClient.disconnect();
    }
}

/*
 * Receives a connection result, or an account accessor together with the granted scopes; the
 * interface is annotated for worker-thread calls.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

@WorkerThread
public interface GoogleApiAuthCallback {

    void onResult(ConnectionResult connectionResult);

    void onScopesGranted(AccountAccessor accountAccessor, Set<Scope> scopes);
}

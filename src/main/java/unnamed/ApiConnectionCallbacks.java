/*
 * Adapts a GoogleApiClient.ConnectionCallbacks to the BaseGmsClient.BaseConnectionCallbacks
 * interface by forwarding each connect and suspend event unchanged to the wrapped callbacks.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ApiConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * The wrapped target is set once at construction. If it is null, both forwarding methods throw
     * NullPointerException.
     */
    public final GoogleApiClient.ConnectionCallbacks callbacks;

    public ApiConnectionCallbacks(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.callbacks = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.callbacks.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }
}

package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Represents a client call to the API.
 */
@KeepForSdk
public abstract class TypedApiCall<A extends Api.AnyClient, ResultT> {
    public final boolean retryAllowed;
    /**
     * Feature, if available
     */
    public final Feature[] features = null;

    @KeepForSdk
    @Deprecated
    public TypedApiCall() {
        this.retryAllowed = false;
    }

    @KeepForSdk
    public boolean isRetryAllowed() {
        return retryAllowed;
    }

    @Nullable
    public final Feature[] getFeatures() {
        return features;
    }

    /**
     * Executes the API call.
     */
    @KeepForSdk
    public abstract void execute(A client, TaskCompletionSource<ResultT> taskCompletionSource) throws RemoteException;
}

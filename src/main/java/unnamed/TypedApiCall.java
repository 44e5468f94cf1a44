package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Represents a client call to the API.
 */
@KeepForSdk
public abstract class TypedApiCall<A extends ModelType.LocationRequestArgs, ResultT> {
    public final boolean retryAllowed;
    /**
     * Feature, if available
     */
    public final FeatureInfo[] features = null;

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
    public final FeatureInfo[] getFeatures() {
        return features;
    }

    /**
     * Executes the API call.
     */
    @KeepForSdk
    public abstract void execute(A client, LocationResultCallback<ResultT> taskCompletionSource) throws RemoteException;
}

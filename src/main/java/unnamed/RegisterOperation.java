/*
 * API call that, when run against a client, has the stored registrar execute with this call's task
 * source. If the registrar has a listener key, the registrar and unregistrar are stored as a new
 * pair in the request's listener map under that key.
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 *  Register listener
 */
public final class RegisterOperation extends TaskApiCall<Void> {
    public final ListenerTask<Api.AnyClient, ?> registrar;
    public final FetcherFactory<Api.AnyClient, ?> unregistrar;

    public RegisterOperation(ConfigPair config, TaskCompletionSource<Void> callback) {
        // Passes 3 and the callback to the base class; the two factories are taken out of the
        // given pair.
        super(3, callback);
        this.registrar = config.loaderFactory;
        this.unregistrar = config.fetcherFactory;
    }

    @Override
    @Nullable
    public final Feature[] getChildFilters(ApiRequest.ApiRequestResult<?> params) {
        // Both the required features and the auto-resolve answer come from the registrar.
        return this.registrar.getFeatures();
    }

    @Override
    public final boolean accepts(ApiRequest.ApiRequestResult<?> params) {
        return this.registrar.isAutoResolve();
    }

    @Override
    public final void invokeApi(ApiRequest.ApiRequestResult<?> params) throws RemoteException {
        this.registrar.execute(params.getClient(), this.taskSource);
        // Without a key nothing is recorded, so no later lookup by key can find this pair.
        if (this.registrar.getListenerKey() != null) {
            params.getListenerMap().put(this.registrar.getListenerKey(), new ConfigPair(this.registrar, this.unregistrar));
        }
    }

    /**
     * Completion needs no extra work for this call.
     */
    @Override
    public final void onComplete(@NonNull PendingCallTracker holder, boolean changed) {
    }
}

/*
 * Removes the listener registration for one key from a request's listener map. accepts only when
 * that registration exists and its loader factory auto-resolves, and getChildFilters reports that
 * registration's features. invokeApi unregisters through the fetcher factory, which is handed the
 * task source, and completes the task with false when the key is not registered.
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveListenerOperation extends TaskApiCall<Boolean> {
    public final ListenerHolder.ListenerKey<?> listenerKey;

    public RemoveListenerOperation(ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.listenerKey = key;
    }

    @Override
    @Nullable
    public final Feature[] getChildFilters(ApiRequest.ApiRequestResult<?> Request) {
        ConfigPair registrationHolder = Request.getListenerMap().get(this.listenerKey);
        if (registrationHolder == null) {
            // Null when no registration exists for this key.
            return null;
        }
        return registrationHolder.loaderFactory.getFeatures();
    }

    @Override
    public final boolean accepts(ApiRequest.ApiRequestResult<?> Request) {
        ConfigPair registrationHolder = Request.getListenerMap().get(this.listenerKey);
        return registrationHolder != null && registrationHolder.loaderFactory.isAutoResolve();
    }

    @Override
    public final void invokeApi(ApiRequest.ApiRequestResult<?> Request) throws RemoteException {
        // remove, not get, so a second call with the same key finds nothing and completes with
        // false.
        ConfigPair registrationHolder = Request.getListenerMap().remove(this.listenerKey);
        if (registrationHolder != null) {
            registrationHolder.fetcherFactory.unregister(Request.getClient(), this.taskSource);
            registrationHolder.loaderFactory.clearListener();
            return;
        }
        // trySetResult does not throw if the task is already complete.
        this.taskSource.trySetResult(false);
    }

    @Override
    public final void onComplete(@NonNull PendingCallTracker status, boolean succeeded) {
    }
}

package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Task that works with a listener held by a {@link ListenerHolder}.
 *
 * @param <A> the argument type passed to {@link #execute}
 */
@KeepForSdk
public abstract class ListenerTask<A extends Api.AnyClient, L> {
    /**
     * The only constructor sets features to null and autoResolve to false, and both fields are
     * final, so they never change.
     */
    public final ListenerHolder<L> listenerHolder;
    public final Feature[] features;
    public final boolean autoResolve;

    /**
     * Creates a {@link ListenerTask} for the given listener holder.
     *
     * @param listenerHolder {@link ListenerHolder} containing the listener
     */
    @KeepForSdk
    public ListenerTask(ListenerHolder<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
        this.features = null;
        this.autoResolve = false;
    }

    /**
     * Clears the listener held by the {@link ListenerHolder}.
     */
    @KeepForSdk
    public void clearListener() {
        // The holder itself is cleared, so every task sharing it loses the listener.
        listenerHolder.clear();
    }

    /**
     * @return key of the listener held by the {@link ListenerHolder}.
     */
    @KeepForSdk
    public ListenerHolder.ListenerKey<L> getListenerKey() {
        return listenerHolder.getListenerKey();
    }

    /**
     * @return the features of this task, null by default.
     */
    @Nullable
    @KeepForSdk
    public Feature[] getFeatures() {
        return features;
    }

    /**
     * Indicates whether the task resolves failures automatically.
     */
    public final boolean isAutoResolve() {
        return autoResolve;
    }

    /**
     * Runs the invocation.
     *
     * @param args     the arguments used to contact the service
     * @param callback callback to complete with the result
     * @throws RemoteException if the client is disconnected from the service
     */
    @KeepForSdk
    public abstract void execute(A args, TaskCompletionSource<Void> callback) throws RemoteException;
}

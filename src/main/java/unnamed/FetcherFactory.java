package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The call that removes a registered listener from the service again, found by the listener's key.
 *
 * @param <A> the client the call talks through
 * @param <L> the listener type
 */
public abstract class FetcherFactory<A extends Api.AnyClient, L> {
    public final ListenerHolder.ListenerKey<L> key;

    public FetcherFactory(ListenerHolder.ListenerKey<L> key) {
        this.key = key;
    }

    /** The key of the listener this call removes. */
    public ListenerHolder.ListenerKey<L> getKey() {
        return key;
    }

    /**
     * Removes the listener through the client; the callback gets true once it is removed.
     *
     * @throws RemoteException if the client is disconnected from the service
     */
    public abstract void unregister(A client, TaskCompletionSource<Boolean> callback) throws RemoteException;
}

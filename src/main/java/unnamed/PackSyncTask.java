/*
 * Asks a remote pack service, reached through a BundleLoader's connection, to sync the given packs
 * for that loader's client. The reply is handled by a BundleListLoader built on callback4.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Map;

public final class PackSyncTask extends CallbackRunnable {
    public final BundleLoader owner;
    public final Map packs;
    public final TaskCompletionHelper callback4;

    public PackSyncTask(BundleLoader bundleLoader, TaskCompletionHelper completion, Map map, TaskCompletionHelper callback) {
        super(completion);
        this.owner = bundleLoader;
        this.packs = map;
        this.callback4 = callback;
    }

    @Override
    public final void execute() {
        try {
            ((RemotePackService) BundleLoader.getConnection(owner).getService()).syncPacks(BundleLoader.getClientName(owner), BundleLoader.convertPacks(this.packs), new BundleListLoader(owner, callback4));
        } catch (RemoteException e) {
            // The RemoteException is logged and set on callback4, wrapped in a RuntimeException,
            // so whoever waits on it sees a failure.
            BundleLoader.getLogger().error(e, "syncPacks");
            callback4.trySetException(new RuntimeException(e));
        }
    }
}

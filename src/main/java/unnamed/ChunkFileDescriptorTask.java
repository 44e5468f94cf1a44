/*
 * Sends one remote request for a chunk file descriptor. execute() builds the request from the
 * stored session, file name, key and index, sends it through the owner's bound service, and routes
 * the reply to the given callback. If the call throws a RemoteException, the failure is logged and
 * reported on that same callback.
 */
package unnamed;

import android.os.RemoteException;

public final class ChunkFileDescriptorTask extends CallbackRunnable {
    public final String chunkKey;
    public final int chunkIndex;
    public final TaskCompletionHelper callback;
    public final int sessionId;
    public final String fileName;
    public final BundleLoader owner;

    public ChunkFileDescriptorTask(BundleLoader bundleLoader, TaskCompletionHelper taskCompletionHelper, int sessionId, String fileName, String chunkKey, int chunkIndex, TaskCompletionHelper callback) {
        super(taskCompletionHelper);
        this.owner = bundleLoader;
        this.sessionId = sessionId;
        this.fileName = fileName;
        this.chunkKey = chunkKey;
        this.chunkIndex = chunkIndex;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            ((ChunkService) BundleLoader.getServiceConnection(this.owner).getService()).getChunkFileDescriptor(BundleLoader.getPackageName(this.owner), BundleLoader.createChunkRequest(this.sessionId, this.fileName, this.chunkKey, this.chunkIndex), BundleLoader.getDefaultOptions(), new ChunkFileDescriptorCallback(this.owner, this.callback));
        } catch (RemoteException e) {
            // Only the request's arguments are logged. The exception itself is passed to the
            // callback below.
            BundleLoader.getLogger().error("getChunkFileDescriptor(%s, %s, %d, session=%d)", this.fileName, this.chunkKey, this.chunkIndex, this.sessionId);
            this.callback.trySetException(new RuntimeException(e));
        }
    }
}

/*
 * Task that reports one transferred chunk to a remote service. execute takes the service from
 * BundleLoader's connection, casts it to ChunkTransferService and calls notifyChunkTransferred.
 * The call carries the package name, a bundle built from offset, session id, file name and length,
 * an options bundle, and an AsyncLoader wrapping listener.
 */
package unnamed;

import android.os.RemoteException;

public final class ChunkTransferTask extends CallbackRunnable {

    public final BundleLoader service;
    public final TaskCompletionHelper listener;
    public final int offset;
    public final String sessionId;
    public final String fileName;
    public final int length;

    public ChunkTransferTask(BundleLoader service, TaskCompletionHelper callback, int offset, String sessionId, String fileName, int length, TaskCompletionHelper listener) {
        // The callback goes to CallbackRunnable, while the listener is kept for the AsyncLoader
        // that handles the remote reply.
        super(callback);
        this.service = service;
        this.offset = offset;
        this.sessionId = sessionId;
        this.fileName = fileName;
        this.length = length;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        try {
            ((ChunkTransferService) BundleLoader.getConnection(this.service).getService())
                    .notifyChunkTransferred(BundleLoader.getPackageName(this.service),
                            BundleLoader.createChunkBundle(this.offset, this.sessionId, this.fileName, this.length),
                            BundleLoader.createOptionsBundle(),
                            new AsyncLoader<>(this.service, this.listener, (char[]) null));
        } catch (RemoteException e) {
            // A failed remote call is only logged; execute returns normally.
            BundleLoader.getLogger().logError(e, "notifyChunkTransferred");
        }
    }
}

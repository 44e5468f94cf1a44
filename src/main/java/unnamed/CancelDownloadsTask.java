/*
 * Asks the install service to cancel a list of downloads. execute converts the list and calls the
 * remote interface with the client id and default options. An AsyncLoader bound to the result
 * completion helper receives the answer; the other helper goes only to the superclass.
 */
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends CallbackRunnable {
    public final BundleLoader loader;
    public final List downloads;
    public final TaskCompletionHelper completion;

    public CancelDownloadsTask(BundleLoader bundleLoader, TaskCompletionHelper taskCompletionHelper, List list, TaskCompletionHelper resultCompletion) {
        super(taskCompletionHelper);
        this.loader = bundleLoader;
        this.downloads = list;
        this.completion = resultCompletion;
    }

    @Override
    public final void execute() {
        // The ArrayList copy goes to the service call, while the original list is what the error
        // log prints.
        ArrayList arrayList = BundleLoader.toArrayList(this.downloads);
        try {
            ((InstallServiceInterface) BundleLoader.getService(this.loader).getInterface()).cancelDownloads(
                    BundleLoader.getClientId(this.loader), arrayList, BundleLoader.getDefaultOptions(),
                    new AsyncLoader<>(this.loader, this.completion, (byte[]) null));
        } catch (RemoteException e) {
            // A RemoteException is logged together with the download list and fails the completion helper.
            BundleLoader.getLogger().error(e, "cancelDownloads(%s)", this.downloads);
            this.completion.trySetException(new RuntimeException(e));
        }
    }
}

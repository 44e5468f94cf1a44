/*
 * Adapts a bundle loader to a task that expects strings: after the base class handles the
 * delivered bundles, they are converted with BundleLoader.bundlesToStrings and set as the task
 * result.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class BundleListLoader extends AsyncLoader<List<String>> {
    public final BundleLoader loader;

    public BundleListLoader(BundleLoader bundleLoader, TaskCompletionHelper<List<String>> taskCompletionHelper) {
        super(bundleLoader, taskCompletionHelper);

        this.loader = bundleLoader;
    }

    @Override
    final public void deliverResult(List<Bundle> data) {
        super.deliverResult(data);

        List<String> list = BundleLoader.bundlesToStrings(loader, data);

        taskCompletionHelper.setResult(list);
    }
}

/*
 * Keeps the list of vendor packages current. On prepare, on a refresh command and on a license
 * change, it dispatches a background task that fetches the packages. When the task reports code
 * -3, it stores whether the list is non-empty and publishes the list on SettingsKeys8.listKey.
 * hasActiveProducts starts as true, so queries made before the first result answer true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ProductsSyncController extends AbstractFeatureHandler implements BackgroundTask.ProgressListener {
    public Boolean hasActiveProducts = Boolean.TRUE;

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The first fetch starts as soon as the handler is prepared, without waiting for a refresh
        // command.
        onRefreshProducts();
    }

    public final BackgroundTask createProductsTask() {
        BackgroundTask backgroundTask = new BackgroundTask() {
            @Override
            public void doInBackground() {
                updateResult(ServiceLocator2.getModule(AppPackageHelper.class).getVendorPackages());
            }

            @Override
            @NonNull
            public String getName2() {
                return "ContosoMobileProductsTask";
            }
        };
        backgroundTask.onAttachChanged(false);
        // This controller listens to every task it creates, so each fetch result arrives in
        // onProgress.
        backgroundTask.setListener(this);
        return backgroundTask;
    }

    @Override // unnamed.BackgroundTask.ProgressListener
    public void onProgress(int i, Object obj) {
        // Only code -3 carries the product list; other progress codes are ignored.
        if (i == -3) {
            List products = (List) obj;
            // Example: an empty list sets the flag to false, and a list with one package sets it
            // to true.
            this.hasActiveProducts = Boolean.valueOf(!products.isEmpty());
            EventBus3.executeWithParams(SettingsKeys8.listKey, products);
        }
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${551}")
    public void onRefreshProducts() {
        EventDispatcher3.dispatch(createProductsTask());
    }

    @Handler(declaredIn = LockEvents.class, key = "${648}")
    public void onLicenseChanged(ExecutableTask executableTask) {
        EventDispatcher3.dispatch(createProductsTask());
    }

    @Handler(declaredIn = LockEvents.class, key = "${649}")
    public boolean getHasActiveProducts() {
        return this.hasActiveProducts.booleanValue();
    }
}

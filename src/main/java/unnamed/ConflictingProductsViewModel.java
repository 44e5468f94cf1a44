package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The maker's other security products installed on the device, as ProductsSyncController finds
 * them. The list is null until the first search after this model was created has answered.
 */
public class ConflictingProductsViewModel extends ComponentBase implements EventSubscriber {

    public final MutableLiveValue<List<AppPackage>> conflictingProducts = new MutableLiveValue<>();

    public ConflictingProductsViewModel() {
        // Registered before the search is asked for, so its answer reaches onProductsFound.
        getViewModel2(TaskQueueAdapter.class).register(this);
        EventBus3.execute(SettingsKeys8.productListRefresh);
    }

    public LiveData<List<AppPackage>> getConflictingProducts() {
        return conflictingProducts;
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "PRODUCT_LIST")
    public void onProductsFound(List<AppPackage> products) {
        conflictingProducts.postValue(products);
    }
}

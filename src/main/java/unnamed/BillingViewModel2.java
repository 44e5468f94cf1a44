package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/**
 * The {@link BillingViewModel2} class provides purchase information and subscription state.
 */
public class BillingViewModel2 extends ComponentBase implements EventSubscriber {

    /**
     * Creates and initializes the {@link BillingViewModel2}.
     */
    public BillingViewModel2() {
        // Registers itself with the task queue adapter as soon as it is constructed.
        getViewModel2(TaskQueueAdapter.class).register(this);
    }

    /**
     * Resolves once with the id paired with a value from the first active purchase, or null when
     * there are none.
     */
    public AsyncResult<Pair<String, String>> queryFirstPurchase(final String id) {
        final MainThreadMutableData<Pair<String, String>> result = new MainThreadMutableData<>();

        // With billing off (no BillingViewModel registered) there are no purchases, as in BillingPurchaseBase.
        final LiveData<List<Purchase>> liveData = isFeatureAvailable()
                ? getPresenter(BillingViewModel.class).getActivePurchases() : new MutableLiveData<>(Collections.<Purchase>emptyList());
        liveData.observeForever(new ValueCallback<List<Purchase>>() {
            @Override
            public void onResult(List<Purchase> value) {
                // Removed on the first delivery because observeForever has no lifecycle, so later
                // purchase changes never reach result.
                liveData.removeObserver(this);
                if (!value.isEmpty()) {
                    result.postValue(new Pair<>(id, value.get(0).getSku()));
                } else {
                    result.postValue(null);
                }
            }
        });

        return result;
    }

    /**
     * Returns {@link LiveData} with subscription state.
     * @return {@link LiveData}.
     */
    public LiveData<Boolean> getSubscriptionStatus() {
        // When the setting is off, returns a fixed false value that never updates.
        if (isFeatureAvailable()) {
            return getRouter(PurchaseStateViewModel.class).getUpgradeVisible();
        }
        return new MutableLiveValue<>(false);
    }

    /**
     * Indicates if IAP feature enable.
     * @return {@code true} if it enable in settings or {@code false} if it is not enable in settings.
     */
    public boolean isFeatureAvailable() {
        return RemoteConfig.getInstance().billingEnabled;
    }
}

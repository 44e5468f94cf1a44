package unnamed;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;
import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * View model of the one-year licence buy button (BuyButtonComponent, shown for PurchaseType.BUY).
 * The state follows the billing progress events like LicensePremiumPresenter's: 1 is an error (no
 * item to buy), STATE_PURCHASING a purchase this model started. The button goes away once premium
 * is activated. Prices come from the store's product details: the yearly product to buy and, for a
 * paid premium licence (not a trial), the special yearly product as its renewal. It registers for
 * events when constructed, and ComponentBase.onCleared unregisters it.
 */
public class BuyViewModel extends ComponentBase implements EventSubscriber {
    public static final int STATE_ERROR = 1;
    public static final int STATE_PURCHASING = 2;

    public MutableLiveValue<Integer> stateData = new MutableLiveValue<>();
    public MutableLiveValue<Boolean> visibleData = new MutableLiveValue<>();

    public BuyViewModel() {
        getViewModel2(TaskQueueAdapter.class).register(this);
        visibleData.postValue(true);
    }

    public LiveData<Integer> getStateLiveData() {
        return stateData;
    }

    public LiveData<Boolean> getVisibleLiveData() {
        return visibleData;
    }

    @Handler(declaredIn = BillingFeature.class, key = "${1480}")
    public void onProgressChanged(int progress) {
        stateData.postValue(progress);
    }

    @Handler(declaredIn = BillingFeature.class, key = "${694}")
    public void onPremiumActivated() {
        visibleData.postValue(false);
    }

    /**
     * Asks the store for the renewal when the licence can be renewed, else for the purchase; the
     * billing progress events then report how it goes.
     */
    public void startPurchase() {
        stateData.setValue(STATE_PURCHASING);
        if (isRenewable()) {
            getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.ACTION_PROPERTY_NINE);
        } else {
            getViewModel2(TaskQueueAdapter.class).enqueue(BillingSettings.ACTION_PROPERTY_SEVEN);
        }
    }

    public boolean isPurchaseInProgress() {
        Integer state = stateData.getValue();
        return state != null && state == STATE_PURCHASING;
    }

    /**
     * A paid premium licence (LicenseState2.isPremiumExpired: premium and not a trial), in force or
     * run out, with a renewal price in the store; a trial is bought, not renewed.
     */
    public boolean isRenewable() {
        return ActiveUser.getLicenseState().isPremiumExpired() && getRenewProduct() != null;
    }

    public ProductInfo2 getPurchaseProduct() {
        return findProduct(SubscriptionType.SUBSCRIBE_YEARLY.getValue());
    }

    public ProductInfo2 getRenewProduct() {
        return findProduct(SubscriptionType.SUBSCRIBE_YEARLY_SPECIAL.getValue());
    }

    /**
     * The store's details of the product, or null while the store has not listed it.
     */
    public final ProductInfo2 findProduct(String productId) {
        // A build without store billing registers no BillingViewModel: its store lists nothing.
        BillingViewModel billing = getPresenter(BillingViewModel.class);
        List<SkuDetails> details = billing != null ? billing.getSkuDetails().getValue() : null;
        if (details != null) {
            for (SkuDetails detail : details) {
                if (productId.equals(detail.getSku())) {
                    return BillingViewModel4.toProduct(detail);
                }
            }
        }
        return null;
    }
}

package unnamed;

import androidx.lifecycle.ViewModel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Store billing for the purchase pages. A build whose configuration has billing off (a store
 * without Play billing, as UpgradeViewModel tells it) has no billing manager: its pages get no
 * products, and queries and purchases answer that billing is unavailable, as the store does on a
 * device without billing.
 */
public abstract class BillingPurchaseBase extends ViewModel {

    @Override
    public void onCleared() {
        // Base cleanup runs first, then purchases are acknowledged under this holder's analytics
        // source.
        super.onCleared();
        if (RemoteConfig.getInstance().billingEnabled) {
            getBillingManager().acknowledgePurchase(getAnalyticsSource());
        }
    }

    public LiveData<List<SkuDetails>> getSkuDetailsLiveData() {
        return RemoteConfig.getInstance().billingEnabled ? getBillingManager().getSkuDetails() : new MutableLiveData<>();
    }

    public AsyncResult<InventoryResult> queryPurchases() {
        if (!RemoteConfig.getInstance().billingEnabled) {
            return new MainThreadMutableData<>(new InventoryResult(billingUnavailable()));
        }
        return getBillingManager().queryProductDetails(getAnalyticsSource());
    }

    public final OperationResult3 billingUnavailable() {
        return OperationResult3.newBuilder().setStatusCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                .setMessage("Billing is off in this build").build();
    }

    /**
     * Starts the subscription flow; the offer variant below passes an offer token and a proration
     * mode.
     */
    public AsyncResult<PurchaseResult> buyProduct(Activity activity, String skuId) {
        if (!RemoteConfig.getInstance().billingEnabled) {
            return new MainThreadMutableData<>(new PurchaseResult(billingUnavailable(), skuId, PurchaseState.NONE));
        }
        return getBillingManager().launchSubscriptionFlow(activity, skuId, getAnalyticsSource());
    }

    public AsyncResult<PurchaseResult> buyProductWithOffer(Activity activity, String skuId, String offerToken, int prorationMode) {
        if (!RemoteConfig.getInstance().billingEnabled) {
            return new MainThreadMutableData<>(new PurchaseResult(billingUnavailable(), skuId, PurchaseState.NONE));
        }
        return getBillingManager().launchPurchaseFlow(activity, skuId, offerToken, prorationMode, getAnalyticsSource());
    }

    /**
     * Subclasses supply the billing manager and analytics source that every call here uses.
     */
    public abstract BillingService getBillingManager();

    public abstract String getAnalyticsSource();
}

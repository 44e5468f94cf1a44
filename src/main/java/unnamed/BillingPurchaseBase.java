package unnamed;

import androidx.lifecycle.ViewModel;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public abstract class BillingPurchaseBase extends ViewModel {

    @Override
    public void onCleared() {
        // Base cleanup runs first, then purchases are acknowledged under this holder's analytics
        // source.
        super.onCleared();
        getBillingManager().acknowledgePurchase(getAnalyticsSource());
    }

    public LiveData<List<SkuDetails>> getSkuDetailsLiveData() {
        return getBillingManager().getSkuDetails();
    }

    public AsyncResult<InventoryResult> queryPurchases() {
        return getBillingManager().queryProductDetails(getAnalyticsSource());
    }

    /**
     * Starts the subscription flow; the offer variant below passes an offer token and a proration
     * mode.
     */
    public AsyncResult<PurchaseResult> buyProduct(Activity activity, String skuId) {
        return getBillingManager().launchSubscriptionFlow(activity, skuId, getAnalyticsSource());
    }

    public AsyncResult<PurchaseResult> buyProductWithOffer(Activity activity, String skuId, String offerToken, int prorationMode) {
        return getBillingManager().launchPurchaseFlow(activity, skuId, offerToken, prorationMode, getAnalyticsSource());
    }

    /**
     * Subclasses supply the billing manager and analytics source that every call here uses.
     */
    public abstract BillingService getBillingManager();

    public abstract String getAnalyticsSource();
}

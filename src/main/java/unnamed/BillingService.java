/*
 * Declares the billing API: subscription and one-time purchase flows and product-detail queries,
 * each returned as an AsyncResult. It also offers a LiveValue of purchase results, acknowledgement
 * by order id and SKU details as LiveData, and extends ApplicationReloadListener.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingService extends ApplicationReloadListener {

    AsyncResult<PurchaseResult> launchSubscriptionFlow(Activity activity, @NonNull String productSku, @NonNull String accountId);

    AsyncResult<PurchaseResult> launchPurchaseFlow(Activity activity, String productSku, String accountId, int featureId, @NonNull String orderId);

    AsyncResult<InventoryResult> queryProductDetails(@NonNull String productSku);

    LiveValue<PurchaseResult> observePurchases();

    void acknowledgePurchase(@NonNull String orderId);

    LiveData<List<SkuDetails>> getSkuDetails();
}

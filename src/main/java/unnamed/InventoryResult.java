package unnamed;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Result of an inventory query: the status of the last step that ran and, when every step
 * succeeded, the products' details and the current purchases.
 */
public class InventoryResult {
    public final OperationResult3 billingResult;
    @Nullable
    public List<SkuDetails> skuDetails;
    @Nullable
    public List<Purchase> purchases;

    public InventoryResult(OperationResult3 billingResult) {
        this.billingResult = billingResult;
    }

    public OperationResult3 getBillingResult() {
        return billingResult;
    }

    public int getResponseCode() {
        return billingResult.getStatusCode();
    }

    @Nullable
    public List<Purchase> getPurchases() {
        return purchases;
    }

    public void setPurchases(@Nullable List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public void setSkuDetails(@Nullable List<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }
}

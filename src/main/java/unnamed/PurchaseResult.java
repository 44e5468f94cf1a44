package unnamed;

import androidx.annotation.Nullable;

/**
 * Outcome of a purchase or upgrade flow: the billing result, the product being bought, the
 * product it replaces (upgrades only) and the state the purchase reached. Acknowledged results
 * also carry the purchase with its product details.
 */
public class PurchaseResult {
    public final OperationResult3 billingResult;
    public final String productId;
    public final PurchaseState state;
    public String oldSku;
    public PurchaseDetails purchaseDetails;

    public PurchaseResult(OperationResult3 billingResult, String productId, PurchaseState state) {
        this(billingResult, productId, null, state);
    }

    public PurchaseResult(OperationResult3 billingResult, String productId, @Nullable String oldSku, PurchaseState state) {
        this.billingResult = billingResult;
        this.productId = productId;
        this.oldSku = oldSku;
        this.state = state;
    }

    public OperationResult3 getBillingResult() {
        return billingResult;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseState getState() {
        return state;
    }

    /**
     * The product this purchase replaced, or null for a new purchase.
     */
    @Nullable
    public String getUpgradedFrom() {
        return oldSku;
    }

    public void setOldSku(@Nullable String oldSku) {
        this.oldSku = oldSku;
    }

    @Nullable
    public PurchaseDetails getPurchaseDetails() {
        return purchaseDetails;
    }

    public void setPurchaseDetails(PurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }
}

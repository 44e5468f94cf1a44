package unnamed;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

/**
 * A verified purchase together with the stored details of its product (null when the product's
 * details were not loaded).
 */
public class PurchaseDetails {
    public final Purchase purchase;
    @Nullable
    public final SkuDetails skuDetails;

    public PurchaseDetails(Purchase purchase, @Nullable SkuDetails skuDetails) {
        this.purchase = purchase;
        this.skuDetails = skuDetails;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}

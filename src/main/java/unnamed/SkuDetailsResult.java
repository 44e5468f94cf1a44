package unnamed;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Result of a product details query: its status and the details found (null when the query did
 * not run).
 */
public class SkuDetailsResult {
    public final OperationResult3 result;
    @Nullable
    public final List<SkuDetails> skuDetails;

    public SkuDetailsResult(OperationResult3 result, @Nullable List<SkuDetails> skuDetails) {
        this.result = result;
        this.skuDetails = skuDetails;
    }

    public OperationResult3 getResult() {
        return result;
    }

    @Nullable
    public List<SkuDetails> getSkuDetails() {
        return skuDetails;
    }
}

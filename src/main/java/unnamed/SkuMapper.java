/*
 * Linear lookups by SKU in billing-library lists. Each method returns the first element whose
 * getSku equals the given string, or null when the list is null, empty or has no match. The
 * comparison uses String.equals, so it is exact and case-sensitive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuMapper {
    /**
     * Equals is called on each element's SKU with str as the argument, so a null str matches
     * nothing instead of throwing. When several records share a SKU, the earliest one in the list
     * wins.
     */
    public static PurchaseHistoryRecord findPurchaseHistoryRecord(@NonNull String str, @Nullable List<PurchaseHistoryRecord> list) {
        if (list != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                if (purchaseHistoryRecord.getSku().equals(str)) {
                    return purchaseHistoryRecord;
                }
            }
        }
        return null;
    }

    public static Purchase findPurchase(@NonNull String str, @Nullable List<Purchase> list) {
        if (list != null) {
            for (Purchase purchase : list) {
                if (purchase.getSku().equals(str)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public static SkuDetails findSkuDetails(@NonNull String str, @Nullable List<SkuDetails> list) {
        if (list != null) {
            for (SkuDetails skuDetails : list) {
                if (skuDetails.getSku().equals(str)) {
                    return skuDetails;
                }
            }
        }
        return null;
    }
}

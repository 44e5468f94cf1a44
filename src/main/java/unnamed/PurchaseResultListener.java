/*
 * Receives a billing result, declared non-null, together with the updated purchases, which may be
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseResultListener {

    void onPurchasesUpdated(@NonNull OperationResult3 billingResult, @Nullable List<Purchase> purchases);
}

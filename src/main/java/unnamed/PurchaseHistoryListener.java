package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Receives the result of a purchase history query.
 */
public interface PurchaseHistoryListener {
    /**
     * Handles the result of a purchase history query.
     *
     * @param resultEnum result of the query
     * @param subscriptionRecords list of purchase history records
     */
    void onPurchaseHistoryResponse(@NonNull OperationResult3 resultEnum, @Nullable List<PurchaseHistoryRecord> subscriptionRecords);
}

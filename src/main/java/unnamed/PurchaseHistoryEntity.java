package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.billingclient.api.PurchaseHistoryRecord;

/**
 * One stored purchase history record; the product id is the key, so a product keeps its latest
 * record only.
 */
@Entity(tableName = "history_purchase_table")
public class PurchaseHistoryEntity {
    @PrimaryKey
    @NonNull
    public String sku;

    public PurchaseHistoryRecord purchaseHistoryRecord;

    public PurchaseHistoryEntity(@NonNull PurchaseHistoryRecord purchaseHistoryRecord) {
        this.sku = purchaseHistoryRecord.getSku();
        this.purchaseHistoryRecord = purchaseHistoryRecord;
    }

    @NonNull
    public String getSku() {
        return sku;
    }

    public PurchaseHistoryRecord getPurchaseHistoryRecord() {
        return purchaseHistoryRecord;
    }
}

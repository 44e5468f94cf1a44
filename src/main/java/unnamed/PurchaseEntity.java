/*
 * A Room entity row in purchase_table, keyed by the order id of a billing Purchase, with the
 * purchase's auto-renew flag copied into its own column.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.billingclient.api.Purchase;

@Entity(tableName = PurchaseEntity.TABLE_NAME)
public class PurchaseEntity {
    public static final String TABLE_NAME = "purchase_table";

    /**
     * Copied from the purchase at construction; as the primary key, Room needs it non-null.
     */
    @PrimaryKey
    @NonNull
    public String orderId;

    /**
     * Room can store a Purchase column only through a type converter registered for that type.
     */
    public Purchase purchase;

    public boolean autoRenewing;

    public PurchaseEntity(@NonNull Purchase purchase) {
        orderId = purchase.getOrderId();
        autoRenewing = purchase.isAutoRenewing();
        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.billingclient.api.SkuDetails;

/**
 * Stored details of one product, with the product type they were queried for.
 */
@Entity(tableName = SkuDetailsEntity.TABLE_NAME)
public class SkuDetailsEntity {
    public static final String TABLE_NAME = "sku_details_table";

    @PrimaryKey
    @NonNull
    public String sku;

    public String type;

    public SkuDetails skuDetails;

    public SkuDetailsEntity(@NonNull String type, @NonNull SkuDetails skuDetails) {
        this.sku = skuDetails.getSku();
        this.type = type;
        this.skuDetails = skuDetails;
    }
}

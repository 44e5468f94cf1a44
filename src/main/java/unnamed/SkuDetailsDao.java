package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Room access to the stored product details (sku_details_table).
 */
@Dao
public abstract class SkuDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEntity(SkuDetailsEntity entity);

    @Query("SELECT skuDetails FROM sku_details_table")
    public abstract LiveData<List<SkuDetails>> observeAll();

    @Query("DELETE FROM sku_details_table WHERE type = ?")
    public abstract int deleteByType(String type);

    /**
     * Replaces the stored details of one product type; other types stay.
     */
    @Transaction
    public void replaceAll(String type, List<SkuDetails> skuDetailsList) {
        deleteByType(type);
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                insertEntity(new SkuDetailsEntity(type, skuDetails));
            }
        }
    }

    /**
     * All stored details that could be read back.
     */
    public LiveData<List<SkuDetails>> getAll() {
        return LiveDataFilters.filterLiveData(observeAll(), skuDetails -> skuDetails != null);
    }
}

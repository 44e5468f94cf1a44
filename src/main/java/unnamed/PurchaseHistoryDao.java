package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Room access to stored purchase history records. Null records are filtered out when reading
 * through the helper methods.
 */
@Dao
public abstract class PurchaseHistoryDao {

    /**
     * Insert or replace a given purchase history record in database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEntity(PurchaseHistoryEntity entity);

    /**
     * Select all stored purchase history records.
     */
    @Query("SELECT PURCHASEHISTORYRECORD FROM history_purchase_table")
    public abstract List<PurchaseHistoryRecord> getAllRecords();

    /**
     * Select all stored purchase history records. The returned {@link LiveData} will be notified when
     * the data under observation changes.
     */
    @Query("SELECT PURCHASEHISTORYRECORD FROM history_purchase_table")
    public abstract LiveData<List<PurchaseHistoryRecord>> observeAllRecords();

    /**
     * Delete all of the stored purchase history records.
     *
     * @return int value, which counts deleted records.
     */
    @Query("DELETE FROM history_purchase_table")
    public abstract int deleteAll();

    /**
     * Insert a given purchase history record, replacing a conflicting stored one.
     *
     * @param purchaseHistoryRecord {@link PurchaseHistoryRecord} purchase history record to store
     */
    @Transaction
    public void insertRecord(PurchaseHistoryRecord purchaseHistoryRecord) {
        insertEntity(new PurchaseHistoryEntity(purchaseHistoryRecord));
    }

    /**
     * Replace the stored purchase history data with the new given data, unless it equals the
     * stored non-null records.
     *
     * @param newHistoryRecords the new list of {@link PurchaseHistoryRecord} to replace the stored data.
     */
    @Transaction
    public void replaceHistory(List<PurchaseHistoryRecord> newHistoryRecords) {
        // List.equals() depends on order, so the same records in a different order still trigger a
        // rewrite.
        List<PurchaseHistoryRecord> oldHistoryRecords = LiveDataFilters.filter(getAllRecords(), historyRecord -> (historyRecord != null));
        if (!oldHistoryRecords.equals(newHistoryRecords)) {
            // Delete and insert run in one transaction, so readers see either the old list or the
            // new one. Equal lists cause no write and therefore no observer notification. Because
            // inserts replace on conflict, conflicting records in the new list collapse into one
            // row.
            deleteAll();
            for (PurchaseHistoryRecord purchaseHistoryRecord : newHistoryRecords) {
                insertRecord(purchaseHistoryRecord);
            }
        }
    }

    /**
     * Get all stored non-null purchase history records as a {@link LiveData} object, which will notify
     * users when the data under observation changes.
     *
     * @return {@link LiveData} of the purchase history records.
     */
    public LiveData<List<PurchaseHistoryRecord>> observeHistory() {
        LiveData<List<PurchaseHistoryRecord>> observeAllRecords = observeAllRecords();
        return LiveDataFilters.filterLiveData(observeAllRecords, purchaseHistoryRecord -> (purchaseHistoryRecord != null));
    }
}

package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Room access to the stored purchases (purchase_table).
 */
@Dao
public abstract class PurchaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEntity(PurchaseEntity entity);

    @Query("SELECT purchase FROM purchase_table")
    public abstract LiveData<List<Purchase>> observeAll();

    @Query("DELETE FROM purchase_table")
    public abstract int deleteAll();

    /**
     * Stores the purchase, replacing a stored one with the same order id.
     */
    public void insert(Purchase purchase) {
        insertEntity(new PurchaseEntity(purchase));
    }

    /**
     * Replaces every stored purchase with the given ones; an empty list clears the table.
     */
    @Transaction
    public void replaceAll(List<Purchase> purchases) {
        deleteAll();
        for (Purchase purchase : purchases) {
            insert(purchase);
        }
    }

    /**
     * The stored purchases whose signature checks out against the public key; the others are
     * left out of every list.
     */
    public LiveData<List<Purchase>> getPurchases(String publicKey) {
        return LiveDataFilters.filterLiveData(observeAll(),
                purchase -> purchase != null && PurchaseSignatureVerifier.verifyPurchase(purchase, publicKey));
    }
}

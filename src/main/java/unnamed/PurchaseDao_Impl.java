package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of PurchaseDao over purchase_table; writes run in transactions.
 */
public final class PurchaseDao_Impl extends PurchaseDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public PurchaseDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `purchase_table` (`orderId`,`purchase`,`autoRenewing`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseEntity entity) {
                statement.bindString(1, entity.getOrderId());
                if (entity.getPurchase() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, BillingTypeConverters.purchaseToString(entity.getPurchase()));
                }
                statement.bindLong(3, entity.isAutoRenewing() ? 1 : 0);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_table";
            }
        };
    }

    @Override
    public void insertEntity(PurchaseEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void replaceAll(List<Purchase> purchases) {
        database.beginTransaction();
        try {
            super.replaceAll(purchases);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Purchase>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT purchase FROM purchase_table", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"purchase_table"}, false, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<Purchase> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(cursor.isNull(0) ? null : BillingTypeConverters.purchaseFromString(cursor.getString(0)));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }
}

/*
 * Room implementation of PurchaseHistoryDao over history_purchase_table, which holds an sku column
 * and a purchaseHistoryRecord column. Records are written as strings through BillingTypeConverters
 * and converted back on every read. insertEntity and deleteAll use the prepared insert and delete
 * statements built in the constructor, each inside a transaction. insertRecord and replaceHistory
 * run the parent class's implementation inside a transaction, so its writes commit or roll back
 * together. Reads happen either once through getAllRecords or as LiveData that reruns the query
 * whenever the table is invalidated.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseHistoryDao2 extends PurchaseHistoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseHistoryEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public PurchaseHistoryDao2(RoomDatabase databaseVar) {
        this.database = databaseVar;
        // Binds sku to the first placeholder and the converted record to the second; null values
        // are bound as SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseHistoryEntity>(databaseVar) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PurchaseHistoryEntity purchaseHistoryEntity) {
                if (purchaseHistoryEntity.getSku() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, purchaseHistoryEntity.getSku());
                }
                String purchaseHistoryRecordToString = BillingTypeConverters.purchaseHistoryRecordToString(purchaseHistoryEntity.getPurchaseHistoryRecord());
                if (purchaseHistoryRecordToString == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, purchaseHistoryRecordToString);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row clashing with an existing one on a unique key replaces it
                // instead of failing.
                return "INSERT OR REPLACE INTO `history_purchase_table` (`sku`,`purchaseHistoryRecord`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(databaseVar) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_purchase_table";
            }
        };
    }

    @Override
    public int deleteAll() {
        // Room check that refuses this blocking call inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired here and released in finally so it can be reused by
        // later calls.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            // The result is the number of deleted rows, returned after the commit is marked.
            int o = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return o;
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, for example when the
            // delete throws.
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public List<PurchaseHistoryRecord> getAllRecords() {
        // The query has no bind arguments, hence 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT PURCHASEHISTORYRECORD FROM history_purchase_table", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column 0 holds the stored string; each row is converted back into a
            // PurchaseHistoryRecord.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(BillingTypeConverters.purchaseHistoryRecordFromString(cursor.getString(0)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if a conversion throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<PurchaseHistoryRecord>> observeAllRecords() {
        // This query object lives as long as the LiveData; call reruns it on every invalidation of
        // history_purchase_table.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT PURCHASEHISTORYRECORD FROM history_purchase_table", 0);
        // false means the computation is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"history_purchase_table"}, false, new Callable<List<PurchaseHistoryRecord>>() {
            @Override
            public List<PurchaseHistoryRecord> call() throws Exception {
                // The query is not released here because it is reused on every rerun.
                Cursor cursor = DBUtil.query(PurchaseHistoryDao2.this.database, query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(BillingTypeConverters.purchaseHistoryRecordFromString(cursor.getString(0)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when the callable is finalized.
                query.release();
            }
        });
    }

    @Override
    public void insertEntity(PurchaseHistoryEntity purchaseHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The entity is written through the insertion adapter's INSERT OR REPLACE.
            this.insertionAdapter.insert(purchaseHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRecord(PurchaseHistoryRecord purchaseHistoryRecord) {
        this.database.beginTransaction();
        try {
            // The parent's logic runs inside this transaction; if it throws, nothing it wrote is
            // kept.
            super.insertRecord(purchaseHistoryRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replaceHistory(List<PurchaseHistoryRecord> list) {
        this.database.beginTransaction();
        try {
            // Whatever writes the parent makes for the new list commit together or roll back
            // together.
            super.replaceHistory(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

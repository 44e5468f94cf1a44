package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SkuDetailsDao over sku_details_table; writes run in transactions.
 */
public final class SkuDetailsDao_Impl extends SkuDetailsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SkuDetailsEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteByTypeStatement;

    public SkuDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SkuDetailsEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sku_details_table` (`sku`,`type`,`skuDetails`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SkuDetailsEntity entity) {
                statement.bindString(1, entity.sku);
                if (entity.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.type);
                }
                if (entity.skuDetails == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, BillingTypeConverters.skuDetailsToString(entity.skuDetails));
                }
            }
        };
        this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM sku_details_table WHERE type = ?";
            }
        };
    }

    @Override
    public void insertEntity(SkuDetailsEntity entity) {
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
    public int deleteByType(String type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByTypeStatement.acquire();
        if (type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, type);
        }
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            deleteByTypeStatement.release(statement);
        }
    }

    @Override
    public void replaceAll(String type, List<SkuDetails> skuDetailsList) {
        database.beginTransaction();
        try {
            super.replaceAll(type, skuDetailsList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<SkuDetails>> observeAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT skuDetails FROM sku_details_table", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"sku_details_table"}, false, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<SkuDetails> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(cursor.isNull(0) ? null : BillingTypeConverters.skuDetailsFromString(cursor.getString(0)));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }
}

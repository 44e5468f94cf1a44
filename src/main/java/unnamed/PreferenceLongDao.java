/*
 * Room-style DAO for a Preference table that maps a key to a long value. insert writes one entity
 * inside a transaction, and getLongValue reads the value for one key.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceLongDao implements PreferenceDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PreferenceEntity> __insertionAdapterOfPreferenceEntity;

    public PreferenceLongDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPreferenceEntity = new EntityInsertionAdapter<PreferenceEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key is replaced instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PreferenceEntity value) {
                // A null key or value is bound as SQL NULL, using parameter indexes 1 and 2.
                if (value.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.key);
                }

                if (value.longValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.longValue);
                }
            }
        };
    }

    @Override
    public void insert(PreferenceEntity value) {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls the write back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfPreferenceEntity.insert(value);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }


    @Override
    public Long getLongValue(String key) {
        // The statement comes from a pool and goes back in the finally block through release.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);

        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        this.__db.assertNotSuspendingTransaction();

        // Stays null both when no row matches and when the stored value is NULL. Only the first
        // row is read.
        Long _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


}

package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to CountRecordEntity rows, each holding an event id, an optional parameter and a record
 * value. Rows with a null parameter have their own queries, apart from rows with a given
 * parameter.
 */
public final class CountRecordDao implements CountRecordDaoApi {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CountRecordEntity> __insertionAdapterOfCountRecordEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByEvent;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByEventAndParam;

    public final SharedSQLiteStatement __preparedStmtOfDeleteNullParam;

    public final SharedSQLiteStatement __preparedStmtOfDeleteParam;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CountRecordDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountRecordEntity = new EntityInsertionAdapter<CountRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of an id of 0, leaving the id to the database.
                // Any other id is inserted as given, and a conflict makes the insert fail rather
                // than replace.
                return "INSERT OR ABORT INTO `CountRecordEntity` (`id`,`event_id`,`parameter`,`record`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CountRecordEntity value) {
                // Bind positions follow the column list: 1 id, 2 event_id, 3 parameter, 4 record.
                stmt.bindLong(1, value.getId());
                if (value.getEventId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventId());
                }
                if (value.getParameter() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParameter());
                }
                stmt.bindLong(4, value.getRecord());
            }
        };
        this.__preparedStmtOfDeleteByEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS instead of = lets a null event id match rows whose event_id is NULL. With =,
                // such rows would never match.
                final String _query = "DELETE FROM CountRecordEntity WHERE event_id IS ?  AND parameter is null AND record < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByEventAndParam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // parameter IS ? also matches NULL, so a null parameter removes the same rows as
                // deleteOlderThan.
                final String _query = "DELETE FROM CountRecordEntity WHERE event_id IS ?  AND parameter is ? AND record < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNullParam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CountRecordEntity WHERE event_id IS ? AND parameter is null";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteParam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CountRecordEntity WHERE event_id IS ? AND parameter IS ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The unquoted lowercase name refers to the same table, since SQLite table names
                // ignore case.
                final String _query = "DELETE FROM countrecordentity";
                return _query;
            }
        };
    }

    /**
     * Removes parameterless rows of the event whose record is strictly below the bound. For
     * records 5, 10 and 15 with a bound of 10, only 5 goes.
     */
    @Override
    public void deleteOlderThan(String event_id, long record) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByEvent.acquire();
        if (event_id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, event_id);
        }
        _stmt.bindLong(2, record);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByEvent.release(_stmt);
        }
    }

    /**
     * Like deleteOlderThan, but for rows of the given parameter. A null parameter selects the
     * parameterless rows.
     */
    @Override
    public void deleteOlderThanWithParam(String event_id, String parameter, long record) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByEventAndParam.acquire();
        if (event_id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, event_id);
        }
        if (parameter == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, parameter);
        }
        _stmt.bindLong(3, record);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByEventAndParam.release(_stmt);
        }
    }

    /**
     * Removes only the event's rows with a null parameter; rows that have a parameter stay.
     */
    @Override
    public void deleteByEvent(String event_id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteNullParam.acquire();
        if (event_id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, event_id);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteNullParam.release(_stmt);
        }
    }

    /**
     * A null parameter removes the same rows as deleteByEvent.
     */
    @Override
    public void deleteByEventAndParam(String event_id, String parameter) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteParam.acquire();
        if (event_id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, event_id);
        }
        if (parameter == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, parameter);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteParam.release(_stmt);
        }
    }

    @Override
    public void insert(CountRecordEntity item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCountRecordEntity.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor.
     */
    @Override
    public int countNullParam(String event_id) {
        final String _sql = "SELECT COUNT(*) FROM countrecordentity WHERE event_id is ? AND parameter is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (event_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, event_id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByParam(String event_id, String parameter) {
        final String _sql = "SELECT COUNT(*) FROM countrecordentity WHERE event_id is ? AND parameter is ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (event_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, event_id);
        }
        if (parameter == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parameter);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getParameters(String event_id) {
        // GROUP BY returns each non-null parameter once, in no order the query fixes. The list is
        // empty when there are none.
        final String _sql = "SELECT parameter FROM countrecordentity WHERE event_id is ? AND parameter is not null GROUP BY parameter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (event_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, event_id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the parameterless row with the smallest record, or null if there is none. On a tie,
     * the query does not fix which row is returned.
     */
    @Override
    public CountRecordEntity findOldestNullParamRecord(String event_id) {
        final String _sql = "SELECT * FROM CountRecordEntity WHERE event_id IS ? AND parameter is null ORDER BY record ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (event_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, event_id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
            final CountRecordEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new CountRecordEntity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setEventId(_cursor.getString(_cursorIndexOfEventId));
                _result.setParameter(_cursor.getString(_cursorIndexOfParameter));
                _result.setRecord(_cursor.getLong(_cursorIndexOfRecord));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A null parameter makes this the same query as findOldestNullParamRecord.
     */
    @Override
    public CountRecordEntity findOldestRecord(String event_id, String parameter) {
        final String _sql = "SELECT * FROM CountRecordEntity WHERE event_id IS ? AND parameter is ? ORDER BY record ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (event_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, event_id);
        }
        if (parameter == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, parameter);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
            final CountRecordEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new CountRecordEntity();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setEventId(_cursor.getString(_cursorIndexOfEventId));
                _result.setParameter(_cursor.getString(_cursorIndexOfParameter));
                _result.setRecord(_cursor.getLong(_cursorIndexOfRecord));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Room data access for the networkLogs table. getAll maps every row to a NetworkLogItem. insert
 * uses INSERT OR REPLACE, so a record with an existing networkId overwrites that row. delete and
 * deleteByNetworkIds remove rows by networkId, the latter through an IN clause with one
 * placeholder per id. Every method first asserts that no suspending transaction is active, and
 * each write runs inside its own transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NetworkLogsDaoImpl implements NetworkLogDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NetworkLogItem> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<NetworkLogItem> deletionAdapter;

    public NetworkLogsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NetworkLogItem>(__db) {
            @Override
            public String createQuery() {
                // Bind positions 1 to 4 follow this column list. A null network name is bound as
                // SQL NULL.
                return "INSERT OR REPLACE INTO `networkLogs` (`networkId`,`networkName`,`connectedDevicesCount`,`reportCreated`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final NetworkLogItem entity) {
                statement.bindLong(1, entity.getNetworkId());
                if (entity.getNetworkName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNetworkName());
                }
                statement.bindLong(3, entity.getConnectedDevicesCount());
                statement.bindLong(4, entity.getReportCreated());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NetworkLogItem>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by networkId alone, so other fields of the passed record are
                // ignored.
                return "DELETE FROM `networkLogs` WHERE `networkId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final NetworkLogItem entity) {
                statement.bindLong(1, entity.getNetworkId());
            }
        };
    }

    @Override
    public List<NetworkLogItem> getAll() {
        final String sql = "SELECT * FROM networkLogs";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // Throws if the result lacks the column, rather than reading a wrong index.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "networkName");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor,
                    "connectedDevicesCount");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "reportCreated");
            // Sized to the cursor's row count, since every row becomes one item.
            final List<NetworkLogItem> res = new ArrayList<NetworkLogItem>(
                    cursor.getCount());
            while (cursor.moveToNext()) {
                final NetworkLogItem _item = new NetworkLogItem();
                // networkId and the device count are read as int, while reportCreated is read as
                // long.
                _item.setNetworkId(cursor.getInt(columnIndexOrThrow));
                _item.setNetworkName(cursor.getString(columnIndexOrThrow2));
                _item.setConnectedDevicesCount(
                        cursor.getInt(columnIndexOrThrow3));
                _item.setReportCreated(cursor.getLong(columnIndexOrThrow4));
                res.add(_item);
            }
            return res;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long insert(final NetworkLogItem record) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id reported for the insert. A conflicting networkId replaces the old
            // row.
            final long result = this.insertionAdapter.insertAndReturnId(record);
            // Marked successful only after the write returns. An exception skips this, and
            // endTransaction then rolls back.
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final NetworkLogItem record) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.deletionAdapter.handle(record);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByNetworkIds(final List<Integer> ids) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM networkLogs WHERE networkId IN (");
        // Example: ids [3, 7] yield "DELETE FROM networkLogs WHERE networkId IN (?,?)" with 3
        // bound at index 1 and 7 at index 2.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (final Integer _item : ids) {
            if (_item == null) {
                // A null id is bound as NULL, which matches no row under SQL IN comparison.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // The statement is compiled and bound outside the transaction, but only executed within
        // it.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

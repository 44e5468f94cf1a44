/*
 * Room data access for the WifiSecurityTypeEntity table, which stores an ssid, a bssid and a
 * security type per row. Writes (insert and deleteAll) run synchronously inside a transaction on
 * the calling thread. Reads return LiveData built by the database's invalidation tracker, which
 * re-runs the query whenever that table changes. The insert and delete statements are created once
 * in the constructor and reused, while each read binds its arguments into a pooled RoomSQLiteQuery
 * that its callable releases in finalize.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WifiSecurityTypeDao2 implements WifiSecurityTypeDao{
  public final RoomDatabase database;

  public final EntityInsertionAdapter<WifiNetworkEntity> insertionAdapter;

  /**
   * Shared statement for clearing the table; acquire and release must be paired so the statement
   * can be reused across calls.
   */
  public final SharedSQLiteStatement deleteAdapter;

  public WifiSecurityTypeDao2(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WifiNetworkEntity>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps out a row that conflicts on a uniqueness constraint instead of
        // throwing.
        return "INSERT OR REPLACE INTO `WifiSecurityTypeEntity` (`ssid`,`bssid`,`securityType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WifiNetworkEntity value) {
        // Null fields are bound as SQL NULL, since bindString rejects null; placeholders are
        // 1-based, in the order ssid, bssid, securityType.
        if (value.getSsid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSsid());
        }
        if (value.getBssid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBssid());
        }
        if (value.getSecurityType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSecurityType());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wifisecuritytypeentity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WifiNetworkEntity wifiSecurityTypeEntity) {
    // Throws if called inside a suspending transaction's coroutine context, because this call
    // blocks.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(wifiSecurityTypeEntity);
      // Success is marked before endTransaction; if insert throws, this line is skipped and the
      // finally block rolls the transaction back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WifiNetworkEntity>> getAll() {
    final String _sql = "SELECT * FROM wifisecuritytypeentity";
    // Takes no bind arguments; the query is acquired once per getAll call and reused each time the
    // LiveData re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only wifisecuritytypeentity; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<List<WifiNetworkEntity>>() {
      @Override
      public List<WifiNetworkEntity> call() throws Exception {
        // Runs on each invalidation, and the cursor is closed in finally whatever the outcome.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<WifiNetworkEntity> _result = new ArrayList<WifiNetworkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiNetworkEntity _item;
            _item = new WifiNetworkEntity();
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            _item.setSsid(_tmpSsid);
            final String _tmpBssid;
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            _item.setBssid(_tmpBssid);
            final String _tmpSecurityType;
            _tmpSecurityType = _cursor.getString(_cursorIndexOfSecurityType);
            _item.setSecurityType(_tmpSecurityType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage collected, since the LiveData may
      // re-run it until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<WifiNetworkEntity> findBySsidAndBssid(final String ssid, final String bssid) {
    // Uses 'is' rather than '=' so a null argument matches rows whose column is NULL; with '=',
    // NULL never compares equal.
    final String _sql = "SELECT * FROM wifisecuritytypeentity WHERE ssid is ? AND bssid is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    _argIndex = 2;
    if (bssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bssid);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<WifiNetworkEntity>() {
      @Override
      public WifiNetworkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final WifiNetworkEntity _result;
          // Only the first matching row is read; when nothing matches, observers receive null.
          if (_cursor.moveToFirst()) {
            _result = new WifiNetworkEntity();
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            _result.setSsid(_tmpSsid);
            final String _tmpBssid;
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            _result.setBssid(_tmpBssid);
            final String _tmpSecurityType;
            _tmpSecurityType = _cursor.getString(_cursorIndexOfSecurityType);
            _result.setSecurityType(_tmpSecurityType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Boolean> existsBySsidAndBssid(final String ssid, final String bssid) {
    // Yields 1 or 0 in column 0; two matching rows, for example, give 1, which becomes true.
    final String _sql = "SELECT COUNT(*) > 0 FROM wifisecuritytypeentity WHERE ssid is ? AND bssid is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    _argIndex = 2;
    if (bssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bssid);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Read as a nullable Integer: a NULL cell gives null, 0 gives false and any other
            // number gives true.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Stores and reads NetworkSnapshot rows through a Room database. The constructor builds two
 * reusable statement adapters, an insert-or-replace and a delete keyed on networkId. The two
 * queries instead acquire a pooled statement on each call and release it afterwards. Each write
 * runs in its own transaction that commits only if the adapter call returns normally. Each read
 * maps the columns of a row, looked up by name, onto a new NetworkSnapshot. All four operations
 * first assert that no suspending transaction is open.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked") public final class NetworkSnapshotDao2 implements NetworkSnapshotDao {
  /**
   * The single database that both adapters and every query run against.
   */
  public final RoomDatabase __db;

  /**
   * Holds one compiled INSERT OR REPLACE statement, so a row that conflicts with the insert is
   * replaced rather than making the insert fail.
   */
  public final EntityInsertionAdapter<NetworkSnapshot> __insertionAdapterOfNetworkSnapshot;

  /**
   * Deletes by networkId alone; the other fields of the snapshot passed in play no part.
   */
  public final EntityDeletionOrUpdateAdapter<NetworkSnapshot> __deletionAdapterOfNetworkSnapshot;

  public NetworkSnapshotDao2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkSnapshot = new EntityInsertionAdapter<NetworkSnapshot>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below.
        return "INSERT OR REPLACE INTO `NetworkSnapshot` (`networkId`,`fingerprint`,`networkName`,`routerMacAddress`,`publicNetwork`,`timestamp`,`rawSnapshot`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkSnapshot value) {
        stmt.bindLong(1, value.getNetworkId());
        // Nullable strings are bound with bindNull, so bindString is never given a null value.
        if (value.getFingerprint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFingerprint());
        }
        if (value.getNetworkName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNetworkName());
        }
        if (value.getRouterMacAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouterMacAddress());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; both readers treat any
        // non-zero value as true.
        _tmp = value.isPublicNetwork() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getTimestamp());
        if (value.getRawSnapshot() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRawSnapshot());
        }
      }
    };
    this.__deletionAdapterOfNetworkSnapshot = new EntityDeletionOrUpdateAdapter<NetworkSnapshot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NetworkSnapshot` WHERE `networkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkSnapshot value) {
        stmt.bindLong(1, value.getNetworkId());
      }
    };
  }

  @Override
  public void insert(final NetworkSnapshot networkSnapshot) {
    // Fails fast if a suspending transaction is already open, before this blocking transaction
    // begins.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkSnapshot.insert(networkSnapshot);
      // Success is marked only after the insert returns. If the insert throws, endTransaction in
      // the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NetworkSnapshot networkSnapshot) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert: if handle throws, the delete is rolled back.
      __deletionAdapterOfNetworkSnapshot.handle(networkSnapshot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NetworkSnapshot> getAll() {
    final String _sql = "SELECT * FROM NetworkSnapshot";
    // Takes 0 bound arguments. The pooled statement must be released in finally, and it is.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied; null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name, so the mapping does not depend on the column
      // order of SELECT *. A missing column throws.
      final int _cursorIndexOfNetworkId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfFingerprint2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
      final int _cursorIndexOfNetworkName3 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
      final int _cursorIndexOfRouterMacAddress4 = CursorUtil.getColumnIndexOrThrow(_cursor, "routerMacAddress");
      final int _cursorIndexOfIsPublicNetwork5 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicNetwork");
      final int _cursorIndexOfTimestamp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfRawSnapshot7 = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSnapshot");
      // Pre-sized from the row count; an empty table yields an empty list, never null.
      final List<NetworkSnapshot> _result = new ArrayList<NetworkSnapshot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkSnapshot _item;
        _item = new NetworkSnapshot();
        final int _tmpNetworkId;
        // networkId is read back as an int even though insert binds it with bindLong.
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId1);
        _item.setNetworkId(_tmpNetworkId);
        final String _tmpFingerprint;
        // getString returns null for NULL columns, mirroring the bindNull cases on insert.
        _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint2);
        _item.setFingerprint(_tmpFingerprint);
        final String _tmpNetworkName;
        _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName3);
        _item.setNetworkName(_tmpNetworkName);
        final String _tmpRouterMacAddress;
        _tmpRouterMacAddress = _cursor.getString(_cursorIndexOfRouterMacAddress4);
        _item.setRouterMacAddress(_tmpRouterMacAddress);
        final boolean _tmpIsPublicNetwork;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublicNetwork5);
        _tmpIsPublicNetwork = _tmp != 0;
        _item.setPublicNetwork(_tmpIsPublicNetwork);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp6);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpRawSnapshot;
        _tmpRawSnapshot = _cursor.getString(_cursorIndexOfRawSnapshot7);
        _item.setRawSnapshot(_tmpRawSnapshot);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NetworkSnapshot getByNetworkId(final int uid) {
    // The single placeholder is bound to uid at index 1.
    final String _sql = "SELECT * FROM NetworkSnapshot WHERE networkId ==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNetworkId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfFingerprint2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
      final int _cursorIndexOfNetworkName3 = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
      final int _cursorIndexOfRouterMacAddress4 = CursorUtil.getColumnIndexOrThrow(_cursor, "routerMacAddress");
      final int _cursorIndexOfIsPublicNetwork5 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicNetwork");
      final int _cursorIndexOfTimestamp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfRawSnapshot7 = CursorUtil.getColumnIndexOrThrow(_cursor, "rawSnapshot");
      final NetworkSnapshot _result;
      // With no matching row the method returns null rather than throwing, so callers must check
      // for null. Only the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new NetworkSnapshot();
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId1);
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpFingerprint;
        _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint2);
        _result.setFingerprint(_tmpFingerprint);
        final String _tmpNetworkName;
        _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName3);
        _result.setNetworkName(_tmpNetworkName);
        final String _tmpRouterMacAddress;
        _tmpRouterMacAddress = _cursor.getString(_cursorIndexOfRouterMacAddress4);
        _result.setRouterMacAddress(_tmpRouterMacAddress);
        final boolean _tmpIsPublicNetwork;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublicNetwork5);
        _tmpIsPublicNetwork = _tmp != 0;
        _result.setPublicNetwork(_tmpIsPublicNetwork);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp6);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpRawSnapshot;
        _tmpRawSnapshot = _cursor.getString(_cursorIndexOfRawSnapshot7);
        _result.setRawSnapshot(_tmpRawSnapshot);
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

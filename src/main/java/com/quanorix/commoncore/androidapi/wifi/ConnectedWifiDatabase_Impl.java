package com.quanorix.commoncore.androidapi.wifi;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.WifiSecurityTypeDao;
import unnamed.WifiSecurityTypeDao2;

/**
 * Room implementation of ConnectedWifiDatabase. The schema, version and hashes here must stay
 * consistent with the annotated class.
 */
public final class ConnectedWifiDatabase_Impl extends ConnectedWifiDatabase {
  public volatile WifiSecurityTypeDao _wifiSecurityTypeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (ssid, bssid), so one network name seen on several access
        // points keeps one row per access point.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiSecurityTypeEntity` (`ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `securityType` TEXT NOT NULL, PRIMARY KEY(`ssid`, `bssid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed to the Delegate below. Room compares
        // the stored hash on open to detect a schema change made without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb0ecebb87d39b7aab86af808b5db49c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. Callbacks are told only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `WifiSecurityTypeEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is initialised, which runs before
        // user callbacks, so callbacks see a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth argument is the column's primary key position. ssid is 1 and bssid is 2,
        // matching PRIMARY KEY(ssid, bssid), and 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsWifiSecurityTypeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsWifiSecurityTypeEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, 1));
        _columnsWifiSecurityTypeEntity.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 2, null, 1));
        _columnsWifiSecurityTypeEntity.put("securityType", new TableInfo.Column("securityType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiSecurityTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiSecurityTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiSecurityTypeEntity = new TableInfo("WifiSecurityTypeEntity", _columnsWifiSecurityTypeEntity, _foreignKeysWifiSecurityTypeEntity, _indicesWifiSecurityTypeEntity);
        final TableInfo _existingWifiSecurityTypeEntity = TableInfo.read(_db, "WifiSecurityTypeEntity");
        // Any difference in columns, keys or indices fails validation, and Room refuses to open
        // the database.
        if (! _infoWifiSecurityTypeEntity.equals(_existingWifiSecurityTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiSecurityTypeEntity(com.quanorix.commoncore.androidapi.wifi.WifiSecurityTypeEntity).\n"
                  + " Expected:\n" + _infoWifiSecurityTypeEntity + "\n"
                  + " Found:\n" + _existingWifiSecurityTypeEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb0ecebb87d39b7aab86af808b5db49c", "662b309cec13297970747882d35dbee3");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase's abstract wipe: empties the one table in a transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WifiSecurityTypeEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table is registered so LiveData queries on it refresh after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WifiSecurityTypeEntity");
  }

  @Override
  public WifiSecurityTypeDao getWifiDao() {
    // This is double-checked lazy creation, and volatile makes the published DAO visible to other
    // threads.
    if (_wifiSecurityTypeDao != null) {
      return _wifiSecurityTypeDao;
    } else {
      synchronized(this) {
        if(_wifiSecurityTypeDao == null) {
          _wifiSecurityTypeDao = new WifiSecurityTypeDao2(this);
        }
        return _wifiSecurityTypeDao;
      }
    }
  }
}

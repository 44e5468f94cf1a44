/*
 * Implements NetworkLogsDb with a RoomOpenHelper delegate that creates, validates and drops the
 * networkLogs and vulnerabilityResultLogs tables, and wires that delegate into the platform's
 * SQLite open helper. On open, the delegate stores the database and starts the invalidation
 * tracker, which watches both tables. Each table's DAO is made lazily, once. The CREATE
 * statements, the expected columns and the identity hash must agree with each other and with the
 * entity classes, or the database fails to open.
 */
package com.quanorix.ems.connectedhome.core.db;

import androidx.annotation.NonNull;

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

import unnamed.NetworkLogDao;
import unnamed.NetworkLogsDaoImpl;
import unnamed.VulnerabilityResultDao;
import unnamed.VulnerabilityResultLogDao;

/**
 * Table definitions here must stay in step with the entity classes and with the checks in onValidateSchema(); a
 * mismatch in either place fails the open.
 */
public final class NetworkLogsDb_Impl extends NetworkLogsDb {
  /**
   * DAO cache, null until networkLogsDao() first runs; volatile so the unlocked first check in
   * that method sees a fully built object.
   */
  public volatile NetworkLogDao _networkLogsDao;

  /**
   * Same lazy cache, filled by vulnerabilityResultLogsDao().
   */
  public volatile VulnerabilityResultDao _vulnerabilityResultLogsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version and must match the version declared on
    // @Database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags must match the expected columns built in onValidateSchema(), otherwise
        // validation rejects the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `networkLogs` (`networkId` INTEGER NOT NULL, `networkName` TEXT NOT NULL, `connectedDevicesCount` INTEGER NOT NULL, `reportCreated` INTEGER NOT NULL, PRIMARY KEY(`networkId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vulnerabilityResultLogs` (`macAddress` TEXT NOT NULL, `data` TEXT, `severity` INTEGER, `ignoredVulnerabilities` TEXT, PRIMARY KEY(`macAddress`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash string passed to RoomOpenHelper
        // below, which compares them when an existing file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90ec54a1420389a5890f147215df4e1e')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `networkLogs`");
        _db.execSQL("DROP TABLE IF EXISTS `vulnerabilityResultLogs`");
        // mCallbacks is null when no callbacks were registered, so each callback loop is guarded.
        if (NetworkLogsDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkLogsDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (NetworkLogsDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkLogsDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored and table tracking started before the callbacks run, so a
        // callback that queries or observes finds both ready.
        NetworkLogsDb_Impl.this.mDatabase = _db;
        NetworkLogsDb_Impl.this.internalInitInvalidationTracker(_db);
        if (NetworkLogsDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            NetworkLogsDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before migrations run; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNetworkLogs = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not part of it), default value and how the column was declared; networkId is the only
        // key column, at position 1.
        _columnsNetworkLogs.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 1, null, 1));
        _columnsNetworkLogs.put("networkName", new TableInfo.Column("networkName", "TEXT", true, 0, null, 1));
        _columnsNetworkLogs.put("connectedDevicesCount", new TableInfo.Column("connectedDevicesCount", "INTEGER", true, 0, null, 1));
        _columnsNetworkLogs.put("reportCreated", new TableInfo.Column("reportCreated", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkLogs = new TableInfo("networkLogs", _columnsNetworkLogs, _foreignKeysNetworkLogs, _indicesNetworkLogs);
        final TableInfo _existingNetworkLogs = TableInfo.read(_db, "networkLogs");
        if (!_infoNetworkLogs.equals(_existingNetworkLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "networkLogs(com.quanorix.ems.connectedhome.core.db.entities.NetworkLogItem).\n"
                  + " Expected:\n" + _infoNetworkLogs + "\n"
                  + " Found:\n" + _existingNetworkLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsVulnerabilityResultLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsVulnerabilityResultLogs.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, 1));
        // Every column here except macAddress is nullable, matching the columns declared without
        // NOT NULL in createAllTables.
        _columnsVulnerabilityResultLogs.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsVulnerabilityResultLogs.put("severity", new TableInfo.Column("severity", "INTEGER", false, 0, null, 1));
        _columnsVulnerabilityResultLogs.put("ignoredVulnerabilities", new TableInfo.Column("ignoredVulnerabilities", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVulnerabilityResultLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVulnerabilityResultLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVulnerabilityResultLogs = new TableInfo("vulnerabilityResultLogs", _columnsVulnerabilityResultLogs, _foreignKeysVulnerabilityResultLogs, _indicesVulnerabilityResultLogs);
        final TableInfo _existingVulnerabilityResultLogs = TableInfo.read(_db, "vulnerabilityResultLogs");
        if (!_infoVulnerabilityResultLogs.equals(_existingVulnerabilityResultLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "vulnerabilityResultLogs(com.quanorix.ems.connectedhome.core.db.entities.VulnerabilitiesResultLogItem).\n"
                  + " Expected:\n" + _infoVulnerabilityResultLogs + "\n"
                  + " Found:\n" + _existingVulnerabilityResultLogs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "90ec54a1420389a5890f147215df4e1e", "62a22a01f1404c333a51a81f6e37ea43");
    // The platform helper gets the configured file name and the RoomOpenHelper as its callback, so
    // create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase's abstract wipe: empties every table in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `networkLogs`");
      _db.execSQL("DELETE FROM `vulnerabilityResultLogs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file,
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped when
      // this call sits inside an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so invalidation covers only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "networkLogs","vulnerabilityResultLogs");
  }

  @Override
  public NetworkLogDao networkLogsDao() {
    if (_networkLogsDao != null) {
      return _networkLogsDao;
    } else {
      synchronized(this) {
        if(_networkLogsDao == null) {
          _networkLogsDao = new NetworkLogsDaoImpl(this);
        }
        return _networkLogsDao;
      }
    }
  }

  @Override
  public VulnerabilityResultDao vulnerabilityResultLogsDao() {
    if (_vulnerabilityResultLogsDao != null) {
      return _vulnerabilityResultLogsDao;
    } else {
      synchronized(this) {
        if(_vulnerabilityResultLogsDao == null) {
          _vulnerabilityResultLogsDao = new VulnerabilityResultLogDao(this);
        }
        return _vulnerabilityResultLogsDao;
      }
    }
  }
}

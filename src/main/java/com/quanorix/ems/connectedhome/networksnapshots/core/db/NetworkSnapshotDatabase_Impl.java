/*
 * Implements NetworkSnapshotDatabase on Room, for one NetworkSnapshot table. createOpenHelper
 * wraps a delegate in a RoomOpenHelper that carries schema version 1 and two identity hashes. The
 * delegate creates, drops, validates and opens the table, and it forwards create, open and
 * destructive-migration events to every callback in mCallbacks. The class then builds the
 * SupportSQLiteOpenHelper from the configuration's factory. clearAllTables empties the table,
 * createInvalidationTracker watches it for changes, and getSnapshotDao lazily hands out one shared
 * DAO.
 */
package com.quanorix.ems.connectedhome.networksnapshots.core.db;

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

import unnamed.NetworkSnapshotDao;
import unnamed.NetworkSnapshotDao2;

public final class NetworkSnapshotDatabase_Impl extends NetworkSnapshotDatabase {
    /**
     * Volatile so that the unlocked read in getSnapshotDao sees a DAO that is fully built.
     */
    public volatile NetworkSnapshotDao _snapshotDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate's version, 1, must match the version declared in the @Database annotation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags must match the description built in onValidateSchema below, or
                // that check fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkSnapshot` (`networkId` INTEGER NOT NULL, `fingerprint` TEXT, `networkName` TEXT, `routerMacAddress` TEXT, `publicNetwork` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `rawSnapshot` TEXT, PRIMARY KEY(`networkId`))");
                // The master table keeps the schema identity hash for the checks made when the
                // database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash equals the first hash passed to RoomOpenHelper, which compares
                // the two when the database opens. INSERT OR REPLACE keeps the row at this fixed
                // id, so re-running does not add a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9338390b16cd5e2fca49f125828ccb5')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // The table is dropped before each callback in mCallbacks is told of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `NetworkSnapshot`");
                // mCallbacks may be null. Its size is read once before the loop.
                if (NetworkSnapshotDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // Nothing is created here beyond createAllTables; the create event only goes to
                // each callback.
                if (NetworkSnapshotDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // _db is stored and the invalidation tracker set up before any callback receives onOpen.
                NetworkSnapshotDatabase_Impl.this.mDatabase = _db;
                // The tracker is set up before any callback runs, so callbacks that observe tables
                // already have a working tracker.
                NetworkSnapshotDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (NetworkSnapshotDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes the FTS sync triggers that Room may have installed before a migration
                // runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // The capacity is 7, one per column. The arguments are the name, the type, the
                // not-null flag, the primary-key position, the default and the origin. For
                // example, networkId is INTEGER, not null and key position 1, while fingerprint is
                // TEXT, nullable and not part of the key.
                final HashMap<String, TableInfo.Column> _columnsNetworkSnapshot = new HashMap<String, TableInfo.Column>(7);
                _columnsNetworkSnapshot.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 1, null, 1));
                _columnsNetworkSnapshot.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("networkName", new TableInfo.Column("networkName", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("routerMacAddress", new TableInfo.Column("routerMacAddress", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("publicNetwork", new TableInfo.Column("publicNetwork", "INTEGER", true, 0, null, 1));
                _columnsNetworkSnapshot.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsNetworkSnapshot.put("rawSnapshot", new TableInfo.Column("rawSnapshot", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkSnapshot = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNetworkSnapshot = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNetworkSnapshot = new TableInfo("NetworkSnapshot", _columnsNetworkSnapshot, _foreignKeysNetworkSnapshot, _indicesNetworkSnapshot);
                final TableInfo _existingNetworkSnapshot = TableInfo.read(_db, "NetworkSnapshot");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message prints both the expected and the found table description.
                if (!_infoNetworkSnapshot.equals(_existingNetworkSnapshot)) {
                    return new RoomOpenHelper.ValidationResult(false, "NetworkSnapshot(com.quanorix.ems.connectedhome.networksnapshots.core.db.NetworkSnapshot).\n"
                            + " Expected:\n" + _infoNetworkSnapshot + "\n"
                            + " Found:\n" + _existingNetworkSnapshot);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f9338390b16cd5e2fca49f125828ccb5", "6247b79a1629a985e1e75bb2fb573a27");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The open helper comes from the configuration's factory, so the SQLite backend is chosen
        // by whoever built the configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // RoomDatabase's abstract wipe: empties every table in one transaction.
        super.assertNotMainThread();
        // Opens the database writable, which is needed for the DELETE and for the VACUUM that may
        // follow.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NetworkSnapshot`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deleted rows are written out
            // of the WAL. SQLite refuses VACUUM inside a transaction, so it is skipped while an
            // outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views; only the
        // NetworkSnapshot table is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NetworkSnapshot");
    }

    @Override
    public NetworkSnapshotDao getSnapshotDao() {
        // This fast path skips the lock once the DAO exists.
        if (_snapshotDao != null) {
            return _snapshotDao;
        } else {
            synchronized(this) {
                // The second check, taken under the lock, stops two threads that both saw null
                // from building two DAOs.
                if(_snapshotDao == null) {
                    _snapshotDao = new NetworkSnapshotDao2(this);
                }
                return _snapshotDao;
            }
        }
    }
}

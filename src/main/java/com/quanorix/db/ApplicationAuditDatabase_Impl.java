/*
 * Supplies the database machinery behind ApplicationAuditDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the single application_audits
 * table and relays each lifecycle step to the registered callbacks. clearAllTables empties that
 * table, createInvalidationTracker watches it for changes, and getAuditDao lazily builds one
 * shared DAO bound to this database. The open helper compares the hash stored in room_master_table
 * with the one passed here and rejects a stored database whose hash does not match.
 */
package com.quanorix.db;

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

import unnamed.AuditDao;
import unnamed.AuditDao_Impl;

@SuppressWarnings("unchecked")
public final class ApplicationAuditDatabase_Impl extends ApplicationAuditDatabase {
     public volatile AuditDao _auditDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version. The first string after the delegate is
        // the identity hash, identical to the value inserted into room_master_table. The second is
        // a legacy hash that RoomOpenHelper also accepts from a stored database.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // The six columns here must match the six entries built in onValidateSchema below; packageName is
                // the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `application_audits` (`packageName` TEXT NOT NULL, `appname` TEXT NOT NULL, `permission_map` INTEGER NOT NULL, `permission_map_granted` INTEGER NOT NULL, `permission_map_resolved` INTEGER NOT NULL, `application_character_map` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single row RoomOpenHelper reads back on later opens to check
                // the stored identity hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba08f52e96f34b6900c6ce7d81cd586')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // The table is dropped first, then each callback in mCallbacks, if it is non-null, is called in
                // list order.
                _db.execSQL("DROP TABLE IF EXISTS `application_audits`");
                if (ApplicationAuditDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApplicationAuditDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (ApplicationAuditDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApplicationAuditDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is set up and the callbacks run.
                ApplicationAuditDatabase_Impl.this.mDatabase = _db;
                ApplicationAuditDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ApplicationAuditDatabase_Impl.this.mCallbacks != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ApplicationAuditDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each Column takes the name, declared type, not-null flag, primary-key position
                // (1 for packageName, 0 for every other column), default value and origin flag.
                final HashMap<String, TableInfo.Column> _columnsApplicationAudits = new HashMap<String, TableInfo.Column>(6);
                _columnsApplicationAudits.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsApplicationAudits.put("appname", new TableInfo.Column("appname", "TEXT", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map", new TableInfo.Column("permission_map", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map_granted", new TableInfo.Column("permission_map_granted", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map_resolved", new TableInfo.Column("permission_map_resolved", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("application_character_map", new TableInfo.Column("application_character_map", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationAudits = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicationAudits = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApplicationAudits = new TableInfo("application_audits", _columnsApplicationAudits, _foreignKeysApplicationAudits, _indicesApplicationAudits);
                // TableInfo.read inspects the table as it exists on disk. Any difference in
                // columns, types, nullability, keys, foreign keys or indices fails validation, and
                // the message prints both versions.
                final TableInfo _existingApplicationAudits = TableInfo.read(_db, "application_audits");
                if (! _infoApplicationAudits.equals(_existingApplicationAudits)) {
                    return new RoomOpenHelper.ValidationResult(false, "application_audits(com.quanorix.db.ApplicationAuditEntity).\n"
                            + " Expected:\n" + _infoApplicationAudits + "\n"
                            + " Found:\n" + _existingApplicationAudits);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3ba08f52e96f34b6900c6ce7d81cd586", "afcdbf56d799e5d03f69299d4d9c7ba0");

        final SupportSQLiteOpenHelper.Configuration.Builder _sqLiteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqLiteConfigBuilder.name(configuration.name);
        _sqLiteConfigBuilder.callback(_openHelper);
        return configuration.sqliteOpenHelperFactory.create(_sqLiteConfigBuilder.build());
    }

    @Override
    public void clearAllTables() {
        // RoomDatabase's abstract wipe: empties every table in one transaction.
        super.assertNotMainThread();
        // assertNotMainThread above throws on the main thread, since the delete, checkpoint and
        // VACUUM all block on disk I/O.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `application_audits`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log into the main file
            // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still
            // open because SQLite cannot vacuum inside one.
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
        // With no shadow tables or views, only application_audits is observed, and writes to it
        // invalidate that table's observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "application_audits");
    }

    @Override
    public AuditDao getAuditDao() {
        // Double-checked locking on the volatile field: the unlocked read is the fast path, and
        // the second null check inside the lock ensures only one AuditDao_Impl is created when
        // threads race.
        if (_auditDao != null) {
            return _auditDao;
        } else {
            synchronized(this) {
                if(_auditDao == null) {
                    _auditDao = new AuditDao_Impl(this);
                }
                return _auditDao;
            }
        }
    }
}

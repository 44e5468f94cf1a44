/*
 * Implements the abstract database for Room: it builds the SQLite open helper, registers the
 * single CountRecordEntity table for change tracking, and lazily creates the DAO. Room calls
 * createOpenHelper and createInvalidationTracker while the database is built. The delegate's
 * callbacks run later, when SQLite creates, migrates or opens the file. onOpen stores the opened
 * handle and starts change tracking, and getCountRecordDao returns one CountRecordDao per database
 * object.
 */
package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.CountRecordDao;
import unnamed.CountRecordDaoApi;

public final class AppHealthCountRecordsDatabase_Impl
        extends AppHealthCountRecordsDatabase {
    /**
     * Volatile so the unlocked null check in getCountRecordDao sees a DAO that another thread has
     * fully constructed.
     */
    public volatile CountRecordDaoApi countRecordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            final DatabaseConfiguration configuration) {
        // The delegate version 2 must match the @Database version, and the two hash strings passed
        // after the delegate are compared with the hash stored in room_master_table when an
        // existing file is opened, to detect a schema that no longer matches.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Column names, types and nullability here must agree with the TableInfo built in
                // onValidateSchema, or validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CountRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `parameter` TEXT, `record` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in a single fixed row, replacing any earlier
                // value, so later opens can read it back.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b656232b3fa32976258661f68388b858')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs on destructive migration; registered callbacks are told only after the
                // table is gone.
                db.execSQL("DROP TABLE IF EXISTS `CountRecordEntity`");
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Keeps the opened handle on the database and sets up change tracking before any
                // registered onOpen callback runs, so those callbacks can already query and
                // observe changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Nothing to do.
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers after a migration; this schema declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsCountRecordEntity = new HashMap<String, TableInfo.Column>(4);
                // Arguments are name, SQL type, not-null flag, primary-key position (0 means not
                // in the key), default value and a source flag; id is the only key column, and
                // parameter is the only nullable one.
                _columnsCountRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCountRecordEntity.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
                _columnsCountRecordEntity.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, 1));
                _columnsCountRecordEntity.put("record", new TableInfo.Column("record", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountRecordEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountRecordEntity = new TableInfo("CountRecordEntity", _columnsCountRecordEntity, _foreignKeysCountRecordEntity, _indicesCountRecordEntity);
                // Reads the live table layout from SQLite; a missing table or any column
                // difference makes equals fail, and the failure message prints both layouts.
                final TableInfo _existingCountRecordEntity = TableInfo.read(db, "CountRecordEntity");
                if (!_infoCountRecordEntity.equals(_existingCountRecordEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CountRecordEntity(com.quanorix.commoncore.core.apphealth.library.countevent.database.CountRecordEntity).\n"
                            + " Expected:\n" + _infoCountRecordEntity + "\n"
                            + " Found:\n" + _existingCountRecordEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b656232b3fa32976258661f68388b858", "1ad31fb118898fcab955d2846e6f4461");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only CountRecordEntity is watched; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CountRecordEntity");
    }

    @Override
    public void clearAllTables() {
        // RoomDatabase's abstract wipe: empties the one table in a transaction.
        super.assertNotMainThread();
        // Rows are deleted but the table stays, and this wipe must run off the main thread even
        // though queries are allowed there.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CountRecordEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a failing DELETE
            // leaves every row in place.
            super.endTransaction();
        }
    }

    @Override
    public CountRecordDaoApi getCountRecordDao() {
        // Double-checked locking: once the DAO exists, the lock is skipped, and the second check
        // inside the lock stops two racing threads from each creating one.
        if (countRecordDao != null) {
            return countRecordDao;
        } else {
            synchronized(this) {
                if(countRecordDao == null) {
                    countRecordDao = new CountRecordDao(this);
                }
                return countRecordDao;
            }
        }
    }
}

package com.quanorix.billing.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.PurchaseDao;
import unnamed.PurchaseDao_Impl;
import unnamed.PurchaseHistoryDao;
import unnamed.PurchaseHistoryDao2;
import unnamed.SkuDetailsDao;
import unnamed.SkuDetailsDao_Impl;

/**
 * Room implementation of LocalBillingDatabase (what Room's compiler would generate): the schema
 * of the three tables and the DAOs. The identity hash is stored in room_master_table; a schema
 * change needs a new version and a new hash.
 */
public final class LocalBillingDatabase_Impl extends LocalBillingDatabase {
    public static final String IDENTITY_HASH = "6c1b2d0e4f7a48a1b9f0c1d2e3f40516";

    public volatile PurchaseDao purchaseDao;
    public volatile SkuDetailsDao skuDetailsDao;
    public volatile PurchaseHistoryDao purchaseHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`orderId` TEXT NOT NULL, `purchase` TEXT, `autoRenewing` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sku_details_table` (`sku` TEXT NOT NULL, `type` TEXT, `skuDetails` TEXT, PRIMARY KEY(`sku`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_purchase_table` (`sku` TEXT NOT NULL, `purchaseHistoryRecord` TEXT, PRIMARY KEY(`sku`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
                db.execSQL("DROP TABLE IF EXISTS `sku_details_table`");
                db.execSQL("DROP TABLE IF EXISTS `history_purchase_table`");
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "purchase_table", "sku_details_table", "history_purchase_table");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `purchase_table`");
            db.execSQL("DELETE FROM `sku_details_table`");
            db.execSQL("DELETE FROM `history_purchase_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PurchaseDao purchaseDao() {
        if (purchaseDao == null) {
            synchronized (this) {
                if (purchaseDao == null) {
                    purchaseDao = new PurchaseDao_Impl(this);
                }
            }
        }
        return purchaseDao;
    }

    @Override
    public SkuDetailsDao skuDetailsDao() {
        if (skuDetailsDao == null) {
            synchronized (this) {
                if (skuDetailsDao == null) {
                    skuDetailsDao = new SkuDetailsDao_Impl(this);
                }
            }
        }
        return skuDetailsDao;
    }

    @Override
    public PurchaseHistoryDao purchaseHistoryDao() {
        if (purchaseHistoryDao == null) {
            synchronized (this) {
                if (purchaseHistoryDao == null) {
                    purchaseHistoryDao = new PurchaseHistoryDao2(this);
                }
            }
        }
        return purchaseHistoryDao;
    }
}

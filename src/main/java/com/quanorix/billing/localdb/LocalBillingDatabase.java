package com.quanorix.billing.localdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import unnamed.BillingTypeConverters;
import unnamed.PurchaseDao;
import unnamed.PurchaseEntity;
import unnamed.PurchaseHistoryDao;
import unnamed.PurchaseHistoryEntity;
import unnamed.SkuDetailsDao;
import unnamed.SkuDetailsEntity;

/**
 * Local copy of the billing data: purchases, product details and purchase history, so the app
 * reads them without a connection to the store. Version 1 must match the Delegate(1) in
 * LocalBillingDatabase_Impl.
 */
@Database(entities = {PurchaseEntity.class, SkuDetailsEntity.class, PurchaseHistoryEntity.class}, exportSchema = false, version = 1)
@TypeConverters(BillingTypeConverters.class)
public abstract class LocalBillingDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "LocalBillingDatabase";

    public static volatile LocalBillingDatabase instance;

    public static LocalBillingDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalBillingDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton holds no Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LocalBillingDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract PurchaseDao purchaseDao();

    public abstract SkuDetailsDao skuDetailsDao();

    public abstract PurchaseHistoryDao purchaseHistoryDao();
}

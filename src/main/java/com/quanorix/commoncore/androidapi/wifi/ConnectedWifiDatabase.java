package com.quanorix.commoncore.androidapi.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.WifiNetworkEntity;
import unnamed.WifiSecurityType;
import unnamed.WifiSecurityTypeDao;

/**
 * Version 3 must match the Delegate(3) in the generated implementation. A schema change needs both
 * bumped, plus a migration.
 */
@Database(entities = {WifiNetworkEntity.class}, exportSchema = false, version = 3)
public abstract class ConnectedWifiDatabase extends RoomDatabase {
    public static ConnectedWifiDatabase instance;

    public static synchronized ConnectedWifiDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton holds no Activity.
            RoomDatabase.Builder<ConnectedWifiDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    ConnectedWifiDatabase.class,
                    "ConnectedWifiDatabase"
            );

            // Only the 2 to 3 step is defined. Any other upgrade path drops the table and loses
            // the stored rows.
            builder
                    .addMigrations(MIGRATION_2_3)
                    .fallbackToDestructiveMigration();

            instance = builder.build();
        }
        return instance;
    }

    public abstract WifiSecurityTypeDao getWifiDao();

    // Rewrites stored WPA_WPA2 values to the name of WPA_WPA2_WPA3, so rows from version 2 still
    // map to a current enum constant.
    public static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("securityType", WifiSecurityType.WPA_WPA2_WPA3.name());

            database.update(
                    "WifiSecurityTypeEntity",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues,
                    "securityType is ?",
                    new String[]{"WPA_WPA2"}
            );

        }
    };
}

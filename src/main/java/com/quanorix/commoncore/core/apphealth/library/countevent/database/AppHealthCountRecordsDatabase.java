/*
 * Declares a Room database at schema version 2 holding one table of count records. It hands out
 * one shared instance, built lazily from the application context under a fixed file name, with
 * queries allowed on the main thread.
 */
package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.CountRecordDaoApi;
import unnamed.CountRecordEntity;

@Database(
        entities = {CountRecordEntity.class},
        version = 2,
        exportSchema = false
)
public abstract class AppHealthCountRecordsDatabase extends RoomDatabase {

    public static AppHealthCountRecordsDatabase instance;
    public abstract CountRecordDaoApi getCountRecordDao();

    public static AppHealthCountRecordsDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppHealthCountRecordsDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppHealthCountRecordsDatabase.class, "AppHealthCountRecordsDatabase");

            // Without this, Room throws when a query is issued on the main thread.
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}

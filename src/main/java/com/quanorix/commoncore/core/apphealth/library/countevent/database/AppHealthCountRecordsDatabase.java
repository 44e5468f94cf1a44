package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import android.content.Context;

import androidx.room.Database;

import unnamed.CountRecordDaoApi;
import unnamed.CountRecordEntity;
import unnamed.DatabaseHandle;
import unnamed.RoomBuilders;

@Database(
        entities = {CountRecordEntity.class},
        version = 2,
        exportSchema = false
)
public abstract class AppHealthCountRecordsDatabase extends DatabaseHandle {

    public static AppHealthCountRecordsDatabase instance;
    public abstract CountRecordDaoApi getCountRecordDao();

    // Builds the database on the first call and returns the same instance afterwards. The
    // application context keeps it from holding on to a shorter-lived context.
    public static AppHealthCountRecordsDatabase getInstance(Context context) {
        if (instance == null) {
            DatabaseHandle.Builder builder = RoomBuilders.databaseBuilder(context.getApplicationContext(), AppHealthCountRecordsDatabase.class, "AppHealthCountRecordsDatabase");

            // Lets DAO calls run on the main thread.
            builder.allowMainThreadQueries();
            instance = (AppHealthCountRecordsDatabase) builder.build();
        }
        return instance;
    }
}

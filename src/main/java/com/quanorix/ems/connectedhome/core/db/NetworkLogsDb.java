/*
 * Declares the Room database with two tables, network log items and vulnerability result logs, at
 * schema version 4. IntListConverter handles type conversion, and each table is reached through
 * its own abstract DAO accessor.
 */
package com.quanorix.ems.connectedhome.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import unnamed.IntListConverter;
import unnamed.NetworkLogDao;
import unnamed.NetworkLogItem;
import unnamed.VulnerabilityResultDao;
import unnamed.VulnerabilityResultLog;

@Database(entities = {NetworkLogItem.class, VulnerabilityResultLog.class}, version = 4, exportSchema = false)
@TypeConverters(IntListConverter.class)
public abstract class NetworkLogsDb extends RoomDatabase {
    public abstract NetworkLogDao networkLogsDao();
    public abstract VulnerabilityResultDao vulnerabilityResultLogsDao();
}

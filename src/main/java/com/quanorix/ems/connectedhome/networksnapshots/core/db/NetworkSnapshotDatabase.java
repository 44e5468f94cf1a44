package com.quanorix.ems.connectedhome.networksnapshots.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.NetworkSnapshot;
import unnamed.NetworkSnapshotDao;

/**
 * Room database for network snapshot structures.
 */
@Database(entities = {NetworkSnapshot.class}, version = 1, exportSchema = false)
public abstract class NetworkSnapshotDatabase extends RoomDatabase {
    /**
     * Get network snapshot dao.
     *
     * @return dao.
     */
    public abstract NetworkSnapshotDao getSnapshotDao();
}

/*
 * Declares the Room database for ApplicationAudit entities at schema version 1 and exposes its
 * AuditDao.
 */
package com.quanorix.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.ApplicationAudit;
import unnamed.AuditDao;

@Database(entities = ApplicationAudit.class, version = 1, exportSchema = false)
public abstract class ApplicationAuditDatabase extends RoomDatabase {

    public abstract AuditDao getAuditDao();

}

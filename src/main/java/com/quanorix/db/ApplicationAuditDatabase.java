package com.quanorix.db;

import androidx.room.Database;

import unnamed.ApplicationAuditEntity;
import unnamed.AuditDao;
import unnamed.hr;

/**
 * Room database with one entity at schema version 1; no schema file is exported.
 */
@Database(entities = ApplicationAuditEntity.class, version = 1, exportSchema = false)
public abstract class ApplicationAuditDatabase extends hr {

    public abstract AuditDao getAuditDao();

}

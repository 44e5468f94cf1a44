package com.quanorix.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.AuditDao;
import unnamed.AuditDao_Impl;
import unnamed.as;
import unnamed.bs;
import unnamed.er;
import unnamed.hr;
import unnamed.jr;
import unnamed.tr;
import unnamed.wq;
import unnamed.wr;

@SuppressWarnings("unchecked")
public final class ApplicationAuditDatabase_Impl extends ApplicationAuditDatabase {
     public volatile AuditDao _auditDao;

    @Override
    public bs f(wq configuration) {
        final jr _openHelper = new jr(configuration, new jr.a(1) {
            @Override
            public void a(as _db) {
                // The six columns here must match the six entries built in g below; packageName is
                // the primary key.
                _db.l("CREATE TABLE IF NOT EXISTS `application_audits` (`packageName` TEXT NOT NULL, `appname` TEXT NOT NULL, `permission_map` INTEGER NOT NULL, `permission_map_granted` INTEGER NOT NULL, `permission_map_resolved` INTEGER NOT NULL, `application_character_map` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same literal as the first string passed to the constructor below; keep both in
                // step.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba08f52e96f34b6900c6ce7d81cd586')");
            }

            @Override
            public void b(as _db) {
                // The table is dropped first, then each entry of h, if h is non-null, is called in
                // list order.
                _db.l("DROP TABLE IF EXISTS `application_audits`");
                if (ApplicationAuditDatabase_Impl.this.h != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((hr.b) ApplicationAuditDatabase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(as _db) {
                if (ApplicationAuditDatabase_Impl.this.h != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((hr.b) ApplicationAuditDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(as _db) {
                // a is assigned before o and the h callbacks run.
                ApplicationAuditDatabase_Impl.this.a = _db;
                ApplicationAuditDatabase_Impl.this.o(_db);
                if (ApplicationAuditDatabase_Impl.this.h != null) {
                    int _size = ApplicationAuditDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((hr.b) ApplicationAuditDatabase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(as _db) {
            }

            @Override
            public void f(as db) {
                tr.a(db);
            }

            @Override
            public jr.b g(as _db) {
                // The expected description of the table, compared with the one read from the
                // database.
                final HashMap<String, wr.a> _columnsApplicationAudits = new HashMap<String, wr.a>(6);
                _columnsApplicationAudits.put("packageName", new wr.a("packageName", "TEXT", true, 1, null, 1));
                _columnsApplicationAudits.put("appname", new wr.a("appname", "TEXT", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map", new wr.a("permission_map", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map_granted", new wr.a("permission_map_granted", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("permission_map_resolved", new wr.a("permission_map_resolved", "INTEGER", true, 0, null, 1));
                _columnsApplicationAudits.put("application_character_map", new wr.a("application_character_map", "INTEGER", true, 0, null, 1));
                final HashSet<wr.b> _foreignKeysApplicationAudits = new HashSet<wr.b>(0);
                final HashSet<wr.d> _indicesApplicationAudits = new HashSet<wr.d>(0);
                final wr _infoApplicationAudits = new wr("application_audits", _columnsApplicationAudits, _foreignKeysApplicationAudits, _indicesApplicationAudits);
                final wr _existingApplicationAudits = wr.a(_db, "application_audits");
                // On mismatch, a false result carries both descriptions in its message, so
                // differences can be read off directly.
                if (! _infoApplicationAudits.equals(_existingApplicationAudits)) {
                    return new jr.b(false, "application_audits(com.quanorix.db.ApplicationAuditEntity).\n"
                            + " Expected:\n" + _infoApplicationAudits + "\n"
                            + " Found:\n" + _existingApplicationAudits);
                }
                return new jr.b(true, null);
            }
        }, "3ba08f52e96f34b6900c6ce7d81cd586", "afcdbf56d799e5d03f69299d4d9c7ba0");

        final bs.b.a _sqLiteConfigBuilder = bs.b.a(configuration.b);
        _sqLiteConfigBuilder.c(configuration.c);
        _sqLiteConfigBuilder.b(_openHelper);
        return configuration.a.a(_sqLiteConfigBuilder.a());
    }

    @Override
    public er e() {
        // No shadow tables or views; only application_audits is passed along.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new er(this, _shadowTablesMap, _viewTables, "application_audits");
    }

    @Override
    public AuditDao getAuditDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check under the lock keeps a single instance when threads race.
        if (_auditDao != null) {
            return _auditDao;
        } else {
            synchronized(this) {
                if(_auditDao == null) {
                    _auditDao = new AuditDao_Impl(this);
                }
                return _auditDao;
            }
        }
    }
}

package com.quanorix.ems.connectedhome.networksnapshots.core.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.NetworkSnapshotDao;
import unnamed.NetworkSnapshotDao_Impl;
import unnamed.as;
import unnamed.bs;
import unnamed.er;
import unnamed.jr;
import unnamed.tr;
import unnamed.wq;
import unnamed.wr;

public final class NetworkSnapshotDatabase_Impl extends NetworkSnapshotDatabase {
    /**
     * Volatile so the unlocked first read in getSnapshotDao sees a fully built instance.
     */
    public volatile NetworkSnapshotDao _snapshotDao;

    @Override
    public bs f(wq config) {
        // The 1 matches version = 1 in the @Database annotation.
        final jr _openCallback = new jr(config, new jr.a(1) {
            @Override
            public void a(as _db) {
                // Column types and NOT NULL flags must match the description built in g below, or
                // that check fails.
                _db.l("CREATE TABLE IF NOT EXISTS `NetworkSnapshot` (`networkId` INTEGER NOT NULL, `fingerprint` TEXT, `networkName` TEXT, `routerMacAddress` TEXT, `publicNetwork` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `rawSnapshot` TEXT, PRIMARY KEY(`networkId`))");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed below the callback.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9338390b16cd5e2fca49f125828ccb5')");
            }

            @Override
            public void b(as _db) {
                // The table is dropped before each entry in h is notified through b.
                _db.l("DROP TABLE IF EXISTS `NetworkSnapshot`");
                // h may be null. Its size is read once before the loop.
                if (NetworkSnapshotDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(as _db) {
                if (NetworkSnapshotDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(as _db) {
                // _db is stored and o is called before any entry in h receives c.
                NetworkSnapshotDatabase_Impl.this.a = _db;
                NetworkSnapshotDatabase_Impl.this.o(_db);
                if (NetworkSnapshotDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = NetworkSnapshotDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        NetworkSnapshotDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(as _db) {
            }

            @Override
            public void f(as _db) {
                tr.a(_db);
            }

            @Override
            public jr.b g(as _db) {
                // Seven entries, one per column in the CREATE statement. Only networkId has 1 as
                // the fourth argument, matching PRIMARY KEY(networkId), and the true flags fall on
                // the NOT NULL columns.
                final HashMap<String, wr.a> _columnsNetworkSnapshot = new HashMap<String, wr.a>(7);
                _columnsNetworkSnapshot.put("networkId", new wr.a("networkId", "INTEGER", true, 1, null, 1));
                _columnsNetworkSnapshot.put("fingerprint", new wr.a("fingerprint", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("networkName", new wr.a("networkName", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("routerMacAddress", new wr.a("routerMacAddress", "TEXT", false, 0, null, 1));
                _columnsNetworkSnapshot.put("publicNetwork", new wr.a("publicNetwork", "INTEGER", true, 0, null, 1));
                _columnsNetworkSnapshot.put("timestamp", new wr.a("timestamp", "INTEGER", true, 0, null, 1));
                _columnsNetworkSnapshot.put("rawSnapshot", new wr.a("rawSnapshot", "TEXT", false, 0, null, 1));
                final HashSet<wr.b> _foreignKeysNetworkSnapshot = new HashSet<wr.b>(0);
                final HashSet<wr.d> _indicesNetworkSnapshot = new HashSet<wr.d>(0);
                final wr _infoNetworkSnapshot = new wr("NetworkSnapshot", _columnsNetworkSnapshot, _foreignKeysNetworkSnapshot, _indicesNetworkSnapshot);
                // Read back from _db and compared with the expected description.
                final wr _existingNetworkSnapshot = wr.a(_db, "NetworkSnapshot");
                // On a mismatch, this returns a failing result whose message holds both the
                // expected and the found descriptions.
                if (!_infoNetworkSnapshot.equals(_existingNetworkSnapshot)) {
                    return new jr.b(false, "NetworkSnapshot(com.quanorix.ems.connectedhome.networksnapshots.core.db.NetworkSnapshot).\n"
                            + " Expected:\n" + _infoNetworkSnapshot + "\n"
                            + " Found:\n" + _existingNetworkSnapshot);
                }
                return new jr.b(true, null);
            }
        }, "f9338390b16cd5e2fca49f125828ccb5", "6247b79a1629a985e1e75bb2fb573a27");
        final bs.b.a _sqliteConfigBuilder = bs.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final bs.b _sqliteConfig = _sqliteConfigBuilder.a();
        final bs _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public er e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables; NetworkSnapshot is the only table.
        return new er(this, _shadowTablesMap, _viewTables, "NetworkSnapshot");
    }

    @Override
    public NetworkSnapshotDao getSnapshotDao() {
        // Double-checked creation: the second check under the lock stops two threads from each
        // creating a DAO.
        if (_snapshotDao != null) {
            return _snapshotDao;
        } else {
            synchronized(this) {
                if(_snapshotDao == null) {
                    _snapshotDao = new NetworkSnapshotDao_Impl(this);
                }
                return _snapshotDao;
            }
        }
    }
}

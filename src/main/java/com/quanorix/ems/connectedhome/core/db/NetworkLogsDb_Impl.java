package com.quanorix.ems.connectedhome.core.db;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.NetworkLogDao;
import unnamed.NetworkLogsDaoImpl;
import unnamed.VulnerabilityResultDao;
import unnamed.VulnerabilityResultLogDao;
import unnamed.as;
import unnamed.bs;
import unnamed.er;
import unnamed.hr;
import unnamed.jr;
import unnamed.tr;
import unnamed.wq;
import unnamed.wr;

/**
 * Table definitions here must stay in step with the entity classes and with the checks in g(); a
 * mismatch in either place fails the open.
 */
public final class NetworkLogsDb_Impl extends NetworkLogsDb {
  public volatile NetworkLogDao _networkLogsDao;

  public volatile VulnerabilityResultDao _vulnerabilityResultLogsDao;

  @Override
  public bs f(wq configuration) {
    final jr _openHelper = new jr(configuration, new jr.a(4) {
      @Override
      public void a(as _db) {
        // Column types and NOT NULL flags must match the expected columns built in g(), otherwise
        // validation rejects the file.
        _db.l("CREATE TABLE IF NOT EXISTS `networkLogs` (`networkId` INTEGER NOT NULL, `networkName` TEXT NOT NULL, `connectedDevicesCount` INTEGER NOT NULL, `reportCreated` INTEGER NOT NULL, PRIMARY KEY(`networkId`))");
        _db.l("CREATE TABLE IF NOT EXISTS `vulnerabilityResultLogs` (`macAddress` TEXT NOT NULL, `data` TEXT, `severity` INTEGER, `ignoredVulnerabilities` TEXT, PRIMARY KEY(`macAddress`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to the open helper below; the table holds a
        // single row with id 42.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90ec54a1420389a5890f147215df4e1e')");
      }

      @Override
      public void b(as _db) {
        // Both tables are dropped, so every stored log and vulnerability result is lost before
        // they are recreated.
        _db.l("DROP TABLE IF EXISTS `networkLogs`");
        _db.l("DROP TABLE IF EXISTS `vulnerabilityResultLogs`");
        // The list may be null, so it is checked before iterating; its size is read once, before
        // the loop.
        if (NetworkLogsDb_Impl.this.h != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.h.size(); _i < _size; _i++) {
            ((hr.b) NetworkLogsDb_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(as _db) {
        if (NetworkLogsDb_Impl.this.h != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.h.size(); _i < _size; _i++) {
            ((hr.b) NetworkLogsDb_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(as _db) {
        NetworkLogsDb_Impl.this.a = _db;
        NetworkLogsDb_Impl.this.o(_db);
        if (NetworkLogsDb_Impl.this.h != null) {
          for (int _i = 0, _size = NetworkLogsDb_Impl.this.h.size(); _i < _size; _i++) {
            ((hr.b) NetworkLogsDb_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(as _db) {
      }

      @Override
      public void f(@NonNull as db) {
        tr.a(db);
      }

      @Override
      public jr.b g(as _db) {
        final HashMap<String, wr.a> _columnsNetworkLogs = new HashMap<String, wr.a>(4);
        // Only networkId carries 1 in the fourth argument, matching its PRIMARY KEY in the CREATE
        // statement; every other column carries 0.
        _columnsNetworkLogs.put("networkId", new wr.a("networkId", "INTEGER", true, 1, null, 1));
        _columnsNetworkLogs.put("networkName", new wr.a("networkName", "TEXT", true, 0, null, 1));
        _columnsNetworkLogs.put("connectedDevicesCount", new wr.a("connectedDevicesCount", "INTEGER", true, 0, null, 1));
        _columnsNetworkLogs.put("reportCreated", new wr.a("reportCreated", "INTEGER", true, 0, null, 1));
        final HashSet<wr.b> _foreignKeysNetworkLogs = new HashSet<wr.b>(0);
        final HashSet<wr.d> _indicesNetworkLogs = new HashSet<wr.d>(0);
        final wr _infoNetworkLogs = new wr("networkLogs", _columnsNetworkLogs, _foreignKeysNetworkLogs, _indicesNetworkLogs);
        final wr _existingNetworkLogs = wr.a(_db, "networkLogs");
        // A mismatch returns false with both schemas in the message and skips checking the second
        // table.
        if (!_infoNetworkLogs.equals(_existingNetworkLogs)) {
          return new jr.b(false, "networkLogs(com.quanorix.ems.connectedhome.core.db.entities.NetworkLogItem).\n"
                  + " Expected:\n" + _infoNetworkLogs + "\n"
                  + " Found:\n" + _existingNetworkLogs);
        }
        final HashMap<String, wr.a> _columnsVulnerabilityResultLogs = new HashMap<String, wr.a>(4);
        _columnsVulnerabilityResultLogs.put("macAddress", new wr.a("macAddress", "TEXT", true, 1, null, 1));
        // These three columns pass false, matching the columns without NOT NULL in the CREATE
        // statement.
        _columnsVulnerabilityResultLogs.put("data", new wr.a("data", "TEXT", false, 0, null, 1));
        _columnsVulnerabilityResultLogs.put("severity", new wr.a("severity", "INTEGER", false, 0, null, 1));
        _columnsVulnerabilityResultLogs.put("ignoredVulnerabilities", new wr.a("ignoredVulnerabilities", "TEXT", false, 0, null, 1));
        final HashSet<wr.b> _foreignKeysVulnerabilityResultLogs = new HashSet<wr.b>(0);
        final HashSet<wr.d> _indicesVulnerabilityResultLogs = new HashSet<wr.d>(0);
        final wr _infoVulnerabilityResultLogs = new wr("vulnerabilityResultLogs", _columnsVulnerabilityResultLogs, _foreignKeysVulnerabilityResultLogs, _indicesVulnerabilityResultLogs);
        final wr _existingVulnerabilityResultLogs = wr.a(_db, "vulnerabilityResultLogs");
        if (!_infoVulnerabilityResultLogs.equals(_existingVulnerabilityResultLogs)) {
          return new jr.b(false, "vulnerabilityResultLogs(com.quanorix.ems.connectedhome.core.db.entities.VulnerabilitiesResultLogItem).\n"
                  + " Expected:\n" + _infoVulnerabilityResultLogs + "\n"
                  + " Found:\n" + _existingVulnerabilityResultLogs);
        }
        return new jr.b(true, null);
      }
    }, "90ec54a1420389a5890f147215df4e1e", "62a22a01f1404c333a51a81f6e37ea43");
    final bs.b.a _builder = bs.b.a(configuration.b);
    _builder.c(configuration.c);
    _builder.b(_openHelper);
    final bs.b _sqliteConfig = _builder.a();
    final bs _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public er e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must list every table in the entities list.
    return new er(this, _shadowTablesMap, _viewTables, "networkLogs","vulnerabilityResultLogs");
  }

  /**
   * Double-checked locking: the volatile field lets the unsynchronized read see a fully built DAO,
   * and the lock makes sure only one instance is ever created.
   */
  @Override
  public NetworkLogDao networkLogsDao() {
    if (_networkLogsDao != null) {
      return _networkLogsDao;
    } else {
      synchronized(this) {
        if(_networkLogsDao == null) {
          _networkLogsDao = new NetworkLogsDaoImpl(this);
        }
        return _networkLogsDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as networkLogsDao().
   */
  @Override
  public VulnerabilityResultDao vulnerabilityResultLogsDao() {
    if (_vulnerabilityResultLogsDao != null) {
      return _vulnerabilityResultLogsDao;
    } else {
      synchronized(this) {
        if(_vulnerabilityResultLogsDao == null) {
          _vulnerabilityResultLogsDao = new VulnerabilityResultLogDao(this);
        }
        return _vulnerabilityResultLogsDao;
      }
    }
  }
}

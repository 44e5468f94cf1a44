/*
 * Abstract log store over a SQLite table named logs, with statements compiled once in initialize
 * for counting, finding the smallest ID, deleting one or all rows and reading the last inserted
 * rowid. Until initialize has run each statement is null, so counts and ids read as 0 and deletes
 * do nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

public abstract class LogStorage<TLog extends LogRecord> extends BaseDatabase implements LogStore<TLog> {
    public SQLiteStatement countStatement;

    public SQLiteStatement deleteAllStatement;

    public SQLiteStatement deleteByIdStatement;

    public SQLiteStatement lastInsertIdStatement;

    public SQLiteStatement minIdStatement;

    @Override
    public void initialize() {
        this.minIdStatement = this.compileStatement2("SELECT MIN(ID) FROM logs");
        this.countStatement = this.compileStatement2("SELECT COUNT(*) FROM logs");
        this.deleteByIdStatement = this.compileStatement2("DELETE FROM logs WHERE ID =?");
        this.deleteAllStatement = this.compileStatement2("DELETE FROM logs");
        this.lastInsertIdStatement = this.compileStatement2("SELECT last_insert_rowid()");
    }

    /**
     * Deletes at most one row per call, the smallest ID: 501 rows drop back to 500, but 503 only
     * drop to 502, so it must follow every insert to keep the bound.
     */
    public void trimToCapacity() {
        if (count() > getCapacity()) {
            deleteOldest();
        }
    }

    public void deleteById(long adblockId) {
        if (this.deleteByIdStatement != null) {
            // Clears the previous id before binding so the reused statement never runs with a
            // stale argument.
            this.deleteByIdStatement.clearBindings();
            this.deleteByIdStatement.bindLong(1, adblockId);
            this.deleteByIdStatement.execute();
        }
    }

    public final void deleteOldest() {
        if (this.minIdStatement != null) {
            deleteById(this.minIdStatement.simpleQueryForLong());
        }
    }

    public long getLastInsertId() {
        long id = 0;
        if (this.lastInsertIdStatement != null) {
            // last_insert_rowid is per database connection and is 0 when nothing has been inserted
            // on it.
            id = this.lastInsertIdStatement.simpleQueryForLong();
        }
        return id;
    }

    public int getCapacity() {
        return 500;
    }

    @Override
    public int count() {
        if (this.countStatement != null) {
            return (int) this.countStatement.simpleQueryForLong();
        }
        return 0;
    }

    @Override
    public void clear() {
        if (this.deleteAllStatement != null) {
            this.deleteAllStatement.execute();
        }
    }

    @Override
    public TLog getLog(int index) {
        Logger3.error(getClass(), "${1390}");
        return null;
    }

    @Override
    public List<TLog> queryLogs(String[] where) {
        return getLogs();
    }

    @Override
    public void update(TLog log) {
    }
}

/*
 * Room-style data access for the WorkProgress table that deletes the progress rows of one work
 * spec id, or all rows. The constructor sets up an insert that binds the id and the progress
 * serialized by Data.toByteArrayInternal, writing NULL for either when absent. It also sets up two
 * shared delete statements that are reused across calls. Each delete acquires its statement, binds
 * any argument and runs it inside a transaction. In its finally block it ends the transaction and
 * releases the statement.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;

public final class WorkProgressDao2 implements WorkProgressDao {
    public final RoomDatabase database;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByWorkSpecId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WorkProgressDao2(final RoomDatabase __db) {
        this.database = __db;
        // the insert statement is created but not kept
        new EntityInsertionAdapter<WorkProgressEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key overwrite the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final WorkProgressEntity entity) {
                if (entity.workSpecId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.workSpecId);
                }
                final byte[] _tmp = Data.toByteArrayInternal(entity.progress);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteByWorkSpecId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from WorkProgress where work_spec_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM WorkProgress";
                return _query;
            }
        };
    }

    @Override
    public void deleteByWorkSpecId(final String id) {
        // Room rejects this blocking call while a suspending transaction is active, and the check
        // runs before any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByWorkSpecId.acquire();
        // A null id binds NULL, and work_spec_id=NULL matches no row in SQL, so nothing is
        // deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, even on failure, so later
            // calls can acquire it again.
            this.__preparedStmtOfDeleteByWorkSpecId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}

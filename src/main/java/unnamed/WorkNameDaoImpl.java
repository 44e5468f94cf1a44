/*
 * Writes WorkSpecDependency entities as rows of the WorkName table through a Room insertion
 * adapter. Each insert runs inside its own transaction.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkNameDaoImpl implements WorkNameDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<WorkSpecDependency> __insertionAdapterOfWorkName;

    public WorkNameDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWorkName = new EntityInsertionAdapter<WorkSpecDependency>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would violate a table constraint instead of failing.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final WorkSpecDependency entity) {
                // SQLite placeholders are 1-based: name binds to 1 and workSpecId to 2, matching
                // the column order in the query. A null field is bound as SQL NULL because
                // bindString does not accept null.
                if (entity.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.name);
                }
                if (entity.workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.workSpecId);
                }
            }
        };
    }

    @Override
    public void insert(final WorkSpecDependency workName) {
        // Room rejects a blocking transaction from a context that is already suspending in one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWorkName.insert(workName);
            // Only a successful insert marks the transaction; if insert throws, endTransaction
            // runs without it and the changes roll back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

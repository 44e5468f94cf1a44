/*
 * Runs one shared compiled statement for a parameter object and returns the number of rows it
 * updated or deleted; subclasses supply only bind.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class CountStatement<T> extends LazySharedHolder {

    public CountStatement(RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    public abstract void bind(SupportSQLiteStatement sqlStatement, T t);

    public final int executeForCount(T params) {
        SupportSQLiteStatement sqlStatement = acquire();
        try {
            bind(sqlStatement, params);
            return sqlStatement.executeUpdateDelete();
        } finally {
            // Released in finally so the statement is handed back even when bind or the update
            // throws.
            release(sqlStatement);
        }
    }
}

package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class CountStatement<T> extends LazySharedHolder {

    public CountStatement(DatabaseHandle databaseHandle) {
        super(databaseHandle);
    }

    public abstract void bind(SqlStatement2 sqlStatement, T t);

    /**
     * Returns the number of rows affected. The statement is released even when binding or
     * execution throws.
     */
    public final int executeForCount(T params) {
        SqlStatement2 sqlStatement = acquire();
        try {
            bind(sqlStatement, params);
            return sqlStatement.executeUpdateDelete();
        } finally {
            release(sqlStatement);
        }
    }
}

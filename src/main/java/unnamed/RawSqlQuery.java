/*
 * Carries an SQL string with positional arguments and binds them into a SupportSQLiteProgram when
 * bindTo is called. bindArg picks the bind method from each argument's runtime type.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * RawQuery based on raw query string and optional bind args.
 */
public final class RawSqlQuery implements SupportSQLiteQuery {
    public final String sql;
    @Nullable
    public final Object[] bindArgs;

    /**
     * bindArgs may be null, which counts as zero arguments and binds nothing.
     */
    public RawSqlQuery(String sql, @Nullable Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public RawSqlQuery(String sql) {
        this(sql, null);
    }

    /**
     * The index is 1-based, as SQLite's bind calls expect. Float and Double both bind as double;
     * Long, Integer, Short and Byte bind as long; Boolean binds as 1 or 0. Any other type, for
     * example a Character, throws IllegalArgumentException.
     */
    public static void bindArg(SupportSQLiteProgram boundStmt, int index, Object arg) {
        if (arg == null) {
            boundStmt.bindNull(index);
        } else if (arg instanceof byte[]) {
            boundStmt.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            boundStmt.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            boundStmt.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            boundStmt.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            boundStmt.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            boundStmt.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            boundStmt.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            boundStmt.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            boundStmt.bindLong(index, (Boolean) arg ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, "
                    + "double, long, int, short, byte, string");
        }
    }

    public static void bindArgs(SupportSQLiteProgram boundStmt, Object[] args) {
        if (args == null) {
            return;
        }
        // Array slot i binds to parameter i + 1: for {"a", 5, null} that is bindString(1, "a"),
        // bindLong(2, 5) and bindNull(3).
        for (int i = 0; i < args.length; i++) {
            bindArg(boundStmt, i + 1, args[i]);
        }
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        bindArgs(statement, bindArgs);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return bindArgs == null ? 0 : bindArgs.length;
    }
}

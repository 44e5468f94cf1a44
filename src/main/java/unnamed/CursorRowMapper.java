/*
 * Singleton adapter for a SqlDatabaseFactory opener. apply casts its argument to Cursor and hands
 * it to SqlDatabaseFactory.readRow, so any non-Cursor argument throws ClassCastException.
 */
package unnamed;

import android.database.Cursor;

public final class CursorRowMapper implements SqlDatabaseFactory.DatabaseOpener {
    public static final CursorRowMapper INSTANCE = new CursorRowMapper();
    public static SqlDatabaseFactory.DatabaseOpener getInstance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object   obj) {
        return SqlDatabaseFactory.readRow((Cursor) obj);
    }
}

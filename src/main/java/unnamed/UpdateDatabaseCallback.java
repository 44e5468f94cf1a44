/*
 * Singleton SQLite schema listener whose onCreate applies ServiceComponent2's schema to a newly
 * created database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class  UpdateDatabaseCallback implements ServiceComponent2.SqliteSchemaListener {
    /** Singleton instance. */
    public static final UpdateDatabaseCallback INSTANCE = new UpdateDatabaseCallback();

    /** Returns the singleton instance of this class. */
    public static ServiceComponent2.SqliteSchemaListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        ServiceComponent2.applySchema(sqLiteDatabase);
    }
}

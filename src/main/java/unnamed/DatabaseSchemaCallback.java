/*
 * Singleton SqliteSchemaListener that only passes the database given to onCreate on to
 * ServiceComponent2.createSchema; getInstance returns the shared INSTANCE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSchemaCallback implements ServiceComponent2.SqliteSchemaListener {
    public static final DatabaseSchemaCallback INSTANCE = new DatabaseSchemaCallback();

    public static ServiceComponent2.SqliteSchemaListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        ServiceComponent2.createSchema(database);
    }
}

/*
 * Defers wrapping an SQLiteDatabase: create captures the database, and each compute call passes it
 * to SqlDatabaseFactory.wrapDatabase and returns the result.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteDatabaseSupplier implements SqlDatabaseFactory.Computation {
    public final SQLiteDatabase database;

    public SqliteDatabaseSupplier(SQLiteDatabase database) {
        this.database = database;
    }

    public static SqlDatabaseFactory.Computation create(SQLiteDatabase database) {
        return new SqliteDatabaseSupplier(database);
    }

    @Override
    public Object compute() {
        return SqlDatabaseFactory.wrapDatabase(database);
    }
}

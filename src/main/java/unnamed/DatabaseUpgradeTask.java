/*
 * Adapts SqlDatabaseFactory.storeEvent to the DatabaseOpener callback. The factory, transport
 * context and event parameters are captured at construction. apply supplies the database it
 * receives and returns whatever storeEvent returns, so each apply call runs storeEvent once.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseUpgradeTask implements SqlDatabaseFactory.DatabaseOpener {
    public final SqlDatabaseFactory migrator;
    public final TransportContext dataStore;
    public final EventParams config;

    public DatabaseUpgradeTask(SqlDatabaseFactory migrator, TransportContext transportContext, EventParams eventParams) {
        this.migrator = migrator;
        dataStore = transportContext;
        this.config = eventParams;
    }

    /**
     * Returns the interface type, so callers depend only on DatabaseOpener.
     */
    public static SqlDatabaseFactory.DatabaseOpener create(SqlDatabaseFactory sqlDatabaseFactory, TransportContext transportContext, EventParams eventParams) {
        return new DatabaseUpgradeTask(sqlDatabaseFactory, transportContext, eventParams);
    }

    @Override
    public Object apply(Object database) {
        // The database must be an SQLiteDatabase, since any other type fails the cast.
        return SqlDatabaseFactory.storeEvent(this.migrator, this.dataStore, this.config, (SQLiteDatabase) database);
    }
}

/*
 * Adapts SqlDatabaseFactory.runTransaction to the DatabaseOpener interface. The factory and the
 * TransportContext are bound up front, and the database is supplied when apply is called.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTransactionAction implements SqlDatabaseFactory.DatabaseOpener
{
    public final SqlDatabaseFactory helper;
    public final TransportContext dataProvider;
    
    public DatabaseTransactionAction(final SqlDatabaseFactory helper, final TransportContext dataProvider) {
        this.helper = helper;
        this.dataProvider = dataProvider;
    }
    
    public static SqlDatabaseFactory.DatabaseOpener create(final SqlDatabaseFactory sqlDatabaseFactory, final TransportContext transportContext) {
        return new DatabaseTransactionAction(sqlDatabaseFactory, transportContext);
    }
    
    /**
     * The argument must be an SQLiteDatabase; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public Object apply(final Object o) {
        return SqlDatabaseFactory.runTransaction(this.helper, this.dataProvider, (SQLiteDatabase)o);
    }
}

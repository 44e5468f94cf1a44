package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adapts SqlDatabaseFactory.runTransaction to the DatabaseOpener function interface by binding the
 * store and transport context, so only the database has to be supplied. apply casts its input to
 * SQLiteDatabase, so an argument of any other type throws ClassCastException.
 */
public final class TransactionCallback implements SqlDatabaseFactory.DatabaseOpener
{

    public final SqlDatabaseFactory store;

    public final TransportContext transactionContext;

    public TransactionCallback(SqlDatabaseFactory store, TransportContext transactionContext)
    {
        this.store = store;
        this.transactionContext = transactionContext;
    }

    public static SqlDatabaseFactory.DatabaseOpener create(
            SqlDatabaseFactory store, TransportContext transactionContext)
    {
        return new TransactionCallback(store, transactionContext);
    }

    @Override
    public Object apply(Object input)
    {
        return SqlDatabaseFactory.runTransaction(store, transactionContext, (SQLiteDatabase) input);
    }
}

/*
 * Singleton opener whose apply passes the Throwable it receives on to SqlDatabaseFactory.rethrow.
 */
package unnamed;

public final class RethrowFunction implements SqlDatabaseFactory.DatabaseOpener {
    public static final RethrowFunction INSTANCE = new RethrowFunction();

    public static SqlDatabaseFactory.DatabaseOpener getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwable) {
        SqlDatabaseFactory.rethrow((Throwable) throwable);
        // Reached only if rethrow returns, and then raises NullPointerException, so apply never
        // returns normally.
        throw null;
    }
}

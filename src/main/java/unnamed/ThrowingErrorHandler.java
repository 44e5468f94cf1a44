/*
 * Shared database-open failure handler. apply passes the throwable to
 * SqlDatabaseFactory.onOpenFailed, then throw null raises a NullPointerException, so it never
 * returns normally.
 */
package unnamed;

public final class ThrowingErrorHandler implements SqlDatabaseFactory.DatabaseOpener {
  public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

  public static SqlDatabaseFactory.DatabaseOpener getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object t) {
    SqlDatabaseFactory.onOpenFailed((Throwable) t);
    throw null;
  }
}

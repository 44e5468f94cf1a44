package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A public class that creates and returns a DatabaseOpener implementation that wraps a
 * {@link SQLiteDatabase}.
 */
public final class SqliteDatabaseOpener implements SqlDatabaseFactory.DatabaseOpener {

  /** Singleton instance of this interface implementation */
  public static final SqliteDatabaseOpener INSTANCE = new SqliteDatabaseOpener();

  /**
   * Returns singleton instance of this class
   * @return singleton instance
   */
  public static SqlDatabaseFactory.DatabaseOpener getInstance() {
    // The class has no state, so one shared instance serves every caller.
    return INSTANCE;
  }

  @Override
  public Object apply(Object database) {
    // database must be a SQLiteDatabase; any other type throws ClassCastException.
    return SqlDatabaseFactory.wrap((SQLiteDatabase) database);
  }
}

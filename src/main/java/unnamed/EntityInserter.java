/*
 * Inserts entities through one prepared statement taken from the base class. Each method acquires
 * the statement, lets the subclass bind an entity's values, executes the insert and releases the
 * statement in finally, so it is returned even when binding or the insert throws.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class EntityInserter<T> extends LazySharedHolder {

  public EntityInserter(RoomDatabase database) {
    super(database);
  }

  public abstract void bind(SupportSQLiteStatement statement, T entity);

  /**
   * The same statement is rebound for each entity; an empty iterable only acquires and releases
   * it.
   */
  public final void insertAll(Iterable<? extends T> entities) {
    SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }

  public final void insert(T entity) {
    SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

  public final long insertAndGetId(T entity) {
    SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      // executeInsert gives the new row's ID, or -1 if SQLite inserted nothing.
      return stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}

package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class EntityInserter<T> extends LazySharedHolder {

  public EntityInserter(DatabaseHandle database) {
    super(database);
  }

  public abstract void bind(SqlStatement2 statement, T entity);

  public final void insertAll(Iterable<? extends T> entities) {
    // One statement is reused for every entity. It is released even if bind or executeInsert
    // throws.
    SqlStatement2 stmt = acquire();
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
    SqlStatement2 stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

  /**
   * The return value is computed before the finally block releases the statement.
   */
  public final long insertAndGetId(T entity) {
    SqlStatement2 stmt = acquire();
    try {
      bind(stmt, entity);
      return stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}

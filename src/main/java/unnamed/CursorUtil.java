package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Utilities for {@link Cursor} interaction.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CursorUtil {

  /**
   * Returns a copy of the given Cursor and then closes it. The returned cursor will create a copy
   * of all the data in the given Cursor and will do all future operations in memory. It will close
   * the given Cursor before returning.
   *
   * @param c The cursor to copy
   * @return A new cursor that holds the contents of the input
   */
  @NonNull
  public static Cursor copyCursor(@NonNull Cursor c) {
    try {
      // The source row count only sizes the copy's initial capacity.
      MatrixCursor matrixCursor = new MatrixCursor(c.getColumnNames(), c.getCount());
      while (c.moveToNext()) {
        // A fresh array is built for each row, since each row is added as its own array.
        Object[] row = new Object[c.getColumnCount()];
        for (int i = 0; i < c.getColumnCount(); i++) {
          // The type is read per cell because a column's type can differ between rows. Integers
          // are kept as long and floats as double.
          switch (c.getType(i)) {
            case Cursor.FIELD_TYPE_STRING:
              row[i] = c.getString(i);
              break;
            case Cursor.FIELD_TYPE_INTEGER:
              row[i] = c.getLong(i);
              break;
            case Cursor.FIELD_TYPE_FLOAT:
              row[i] = c.getDouble(i);
              break;
            case Cursor.FIELD_TYPE_BLOB:
              row[i] = c.getBlob(i);
              break;
            case Cursor.FIELD_TYPE_NULL:
              row[i] = null;
              break;
            default:
              // An unknown type aborts the copy; the finally block still closes the source.
              throw new IllegalStateException();
          }
        }
        matrixCursor.addRow(row);
      }
      return matrixCursor;
    } finally {
      c.close();
    }
  }

  /**
   * Wrapper for {@link Cursor#getColumnIndex(String)} and
   * {@link Cursor#getColumnIndexOrThrow(String)}. This method first
   * tries the given column name and if it cannot find it, it re-tries it with a escaped name.
   *
   * @param c The cursor to read the index from.
   * @param name The name of the column to read the index for.
   * @return the column index for the given column name or throws if not found.
   *
   * @see Cursor#getColumnIndexOrThrow(String)
   */
  public static int findColumnIndex(@NonNull Cursor c, @NonNull String name) {
    // getColumnIndex returns -1 when the column is missing. Example: if "id" is absent it retries
    // "`id`", and getColumnIndexOrThrow throws IllegalArgumentException if that is absent too.
    int index = c.getColumnIndex(name);
    if (index >= 0) {
      return index;
    }
    // try escaping for backtick
    return c.getColumnIndexOrThrow("`" + name + "`");
  }
}

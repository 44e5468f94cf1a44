/*
 * Argument checks. checkSet throws IllegalStateException naming the class's canonical name. The
 * other two throw NullPointerException, with or without a message, and otherwise return the
 * argument.
 */
package unnamed;

public final class Preconditions4 {

  public static <T> void checkSet(T value, Class<T> clazz) {
    if (value == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  public static <T> T requireNonNullWithMessage(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  public static <T> T requireNonNull(T obj) {
    if (obj == null)
      throw new NullPointerException();
    return obj;
  }
}

/*
 * Static guard helpers that throw when a condition fails. checkArgument throws
 * IllegalArgumentException and checkState throws IllegalStateException; the two null checks throw
 * NullPointerException, with or without a message. Both null checks return their argument, so they
 * can be used inline.
 */
package unnamed;

public final class Preconditions {
  public static void checkArgument(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  public static void checkState(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalStateException(errorMessage);
    }
  }
}

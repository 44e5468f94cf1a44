package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class Preconditions2 {

  /**
   * Checks the truth of an expression involving one or more parameters to the calling method.
   *
   * @throws IllegalArgumentException if the expression evaluates to {@code false}
   */
  public static void checkArgument(boolean expression) {
    // Throws without a message; use checkArgumentWithMessage when the cause matters.
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Checks the truth of an expression involving one or more parameters to the calling method.
   *
   * @param errorMessage Will be included in an exception message if the check fails
   * @throws IllegalArgumentException if the expression evaluates to {@code false}
   */
  public static void checkArgumentWithMessage(boolean expression, @NonNull Object errorMessage) {
    if (!expression) {
      // String.valueOf turns a null message into "null" instead of failing again.
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Checks that an int value is non-negative
   *
   * @param value int value to validate
   * @return The validated value
   * @throws IllegalArgumentException if the value is negative
   */
  @IntRange(from = 0)
  public static int checkNonNegative(int value) {
    // Zero passes; only negative values throw. The value is returned so the check can sit inline,
    // as in int n = checkNonNegative(count).
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  @NonNull
  public static <T> T checkNotNull(@Nullable T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    // Returns the reference so it can be checked and assigned in one expression.
    return reference;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param errorMessage Will be included in an exception message if the check fails
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  @NonNull
  public static <T> T checkNotNullWithMessage(@Nullable T reference, @NonNull Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  /**
   * Checks the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @throws IllegalStateException if the expression evaluates to {@code false}
   */
  public static void checkState(boolean expression) {
    // Passes a null message, so the exception carries no message.
    checkStateWithMessage(expression, null);
  }

  /**
   * Checks the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @param message Will be included in an exception message if the check fails
   * @throws IllegalStateException if the expression evaluates to {@code false}
   */
  public static void checkStateWithMessage(boolean expression, @Nullable String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}

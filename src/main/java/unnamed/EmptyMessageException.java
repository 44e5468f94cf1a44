/*
 * Checked exception whose detail message is validated before construction, so an empty message is
 * rejected instead of producing an exception with no text.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The imported Preconditions is the Play services class; a single-type import takes precedence
 * over the same-named Preconditions class in this package.
 */
public class EmptyMessageException extends Exception {
  private static final String NOT_EMPTY_MESSAGE = "Detail message must not be empty";
  /**
   * The message goes through Preconditions.checkNotEmpty before it reaches Exception.
   */
  public EmptyMessageException(@NonNull String message) {
    super(Preconditions.checkNotEmpty(message, NOT_EMPTY_MESSAGE));
  }

  /**
   * Applies the same message check and also keeps the cause.
   */
  public EmptyMessageException(@NonNull String message, Throwable throwable) {
    super(Preconditions.checkNotEmpty(message, NOT_EMPTY_MESSAGE), throwable);
  }
}

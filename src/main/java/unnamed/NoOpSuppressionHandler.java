package unnamed;

/**
 * Drops every suppressed throwable, so nothing gets attached to the primary one.
 */
public final class NoOpSuppressionHandler extends ThrowableSuppressor {
  @Override
  public final void addSuppressedException(Throwable t, Throwable suppressed) {
    // Suppressed exceptions are not recorded by this implementation.
  }
}

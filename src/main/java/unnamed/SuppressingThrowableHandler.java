package unnamed;

/**
 * Drops every suppressed throwable and leaves the primary one untouched.
 */
public final class SuppressingThrowableHandler extends ExceptionSuppressor {
    // Suppressed exceptions are intentionally discarded.
    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {
    }
}

package unnamed;

/**
 * A {@link ExceptionSuppressor} that does nothing when an exception is added to another in
 * {@link #addSuppressed(Throwable, Throwable)}.
 */
public final class NoOpThrowableHandler extends ExceptionSuppressor {
    /**
     * Leaves both throwables unchanged; the suppressed one is simply dropped.
     */
    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {}
}

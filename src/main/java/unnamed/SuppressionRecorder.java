/*
 * Records suppressed throwables per primary throwable in a separate store rather than on the
 * throwable itself.
 */
package unnamed;

public final class SuppressionRecorder extends ExceptionSuppressor {
    public final SuppressedExceptionStore suppressions = new SuppressedExceptionStore();

    @Override
    public final void addSuppressed(Throwable primary, Throwable suppressed) {
        // The self check runs first, so when both arguments are null this throws
        // IllegalArgumentException, not NullPointerException.
        if (suppressed == primary) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }

        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        // The primary's list is created on first use, and repeated calls add more entries to it.
        this.suppressions.getOrCreate(primary).add(suppressed);
    }


}

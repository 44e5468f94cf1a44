/*
 * Unchecked exception carrying a message and optionally a cause, so callers need not declare it.
 */
package unnamed;

public final class FrameworkException extends RuntimeException {
    public FrameworkException(String message) {
        super(message);
    }

    public FrameworkException(String message, Throwable cause) {
        super(message, cause);
    }
}

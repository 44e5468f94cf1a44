/*
 * Unchecked exception that keeps a message and the underlying cause, so a checked failure can
 * travel as an unchecked one.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}

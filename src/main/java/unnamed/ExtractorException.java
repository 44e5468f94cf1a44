package unnamed;

/**
 * An asset pack extraction failed; carries the id of the session whose extraction failed.
 */
public final class ExtractorException extends RuntimeException {
    public final int sessionId;

    public ExtractorException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public ExtractorException(String message, Exception cause, int sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }
}

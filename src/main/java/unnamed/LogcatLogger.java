package unnamed;

public class LogcatLogger extends RotatingFileStore {
    /**
     * Session id.
     */
    public static String sessionId;

    /**
     * Set once from the current millisecond time; later calls in the process return the same name.
     */
    @Override
    public String getFileName() {
        // NOTE: Session id consist of current timestamp in milliseconds.
        if (sessionId == null) {
            sessionId = Long.toString(System.currentTimeMillis());
        }

        return sessionId;
    }

    @Override
    public int getRetentionLimit() {
        return 10;
    }

    @Override
    public String getTag() {
        return "logcat";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Synchronized so concurrent lines don't interleave; every Throwable is swallowed, so callers
     * never see logging errors.
     */
    public synchronized void logMessage(Object... messageParts) {
        try {
            // Formats the parts into one line and writes it now (a crash may end the process).
            writeLogFile(getFile(), messageParts);
        } catch (Throwable e) {
            // Failures while logging are ignored.
        }
    }
}

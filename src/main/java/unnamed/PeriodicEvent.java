package unnamed;

/**
 * The result code of a detection-module update or a scan run by the native engine, with what the
 * code means for the callers. The codes below are the ones the engine reports in its result field.
 */
public class PeriodicEvent {
    public static final int CODE_NO_RESULT = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_UP_TO_DATE = 1;
    public static final int CODE_CANCELLED = 2;
    public static final int CODE_INFECTED = 3;
    public static final int CODE_NETWORK_ERROR = 0x2001;
    public static final int CODE_SERVER_UNAVAILABLE = 0x2002;
    public static final int CODE_INVALID_CREDENTIALS = 0x2101;
    public static final int CODE_LICENSE_EXPIRED = 0x2102;
    public static final int CODE_LICENSE_UNVERIFIED = 0x2103;
    /** The update version file could not be used (NativeNetworkClient CODE_8705). */
    public static final int CODE_INVALID_UPDATE_FILE = 0x2201;
    /** Downloaded update files are damaged; they are deleted and the request repeated. */
    public static final int CODE_CORRUPTED_FILES = 0x2202;

    /**
     * Nothing went wrong: what a result reads as before any run.
     */
    public static final PeriodicEvent DEFAULT = new PeriodicEvent(CODE_SUCCESS);
    public static final PeriodicEvent defaultEvent = DEFAULT;
    public static final PeriodicEvent NO_RESULT = new PeriodicEvent(CODE_NO_RESULT);
    public static final PeriodicEvent LICENSE_UNVERIFIED = new PeriodicEvent(CODE_LICENSE_UNVERIFIED);

    public final int code;

    public PeriodicEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isUpToDate() {
        return code == CODE_UP_TO_DATE;
    }

    public boolean isFinished() {
        return isUpToDate();
    }

    public boolean isCompleted() {
        return isUpToDate();
    }

    public boolean isCancelled() {
        return code == CODE_CANCELLED;
    }

    public boolean isStopped() {
        return isCancelled();
    }

    public boolean hasInfections() {
        return code == CODE_INFECTED;
    }

    public boolean hasInvalidCredentials() {
        return code == CODE_INVALID_CREDENTIALS;
    }

    /**
     * The licence does not allow the update: wrong credentials, expired or unverified licence.
     */
    public boolean isUnauthorized() {
        return code == CODE_INVALID_CREDENTIALS || code == CODE_LICENSE_EXPIRED || code == CODE_LICENSE_UNVERIFIED;
    }

    /**
     * Network failures, which a later try may not meet.
     */
    public boolean isRetryable() {
        return code == CODE_NETWORK_ERROR || code == CODE_SERVER_UNAVAILABLE;
    }

    public boolean requiresCleanup() {
        return code == CODE_CORRUPTED_FILES;
    }

    /**
     * Any other outcome than success, up to date, cancelled or a licence refusal, including no
     * result at all.
     */
    public boolean isFailed() {
        return !isSuccess() && !isUpToDate() && !isCancelled() && !isUnauthorized() && !hasInfections();
    }

    public boolean isFailure() {
        return isFailed();
    }
}

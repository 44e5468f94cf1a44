/*
 * Pairs a Status2 with a retry delay, built only through three factories. ok carries the caller's
 * delay, while both error factories set the delay to -1.
 */
package unnamed;

import com.google.auto.value.AutoValue;

/**
 * Job processing result with its status and a delay value.
 */
@AutoValue
public abstract class SyncResult {

    public enum Status2 {
        OK, TRANSIENT_ERROR, FATAL_ERROR
    }

    public abstract Status2 getStatus();

    public abstract long getRetryDelay();

    public static SyncResult ok(long retryDelay) {
        return new BackendResponseValue(SyncResult.Status2.OK, retryDelay);
    }

    public static SyncResult transientError() {
        return new BackendResponseValue(SyncResult.Status2.TRANSIENT_ERROR, -1);
    }

    public static SyncResult fatalError() {
        return new BackendResponseValue(SyncResult.Status2.FATAL_ERROR, -1);
    }

}

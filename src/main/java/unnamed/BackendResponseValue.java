/*
 * Immutable value pairing a sync status with a retry delay in milliseconds; equals, hashCode and
 * toString are built from those two fields only.
 */
package unnamed;

/** Default implementation of {@link SyncResult}. */
public final class BackendResponseValue extends SyncResult {

    public final Status2 status;
    public final long nextRequestWaitMillis;

    public BackendResponseValue(Status2 status, long nextRequestWaitMillis) {
        // Null status is rejected here, so equals and hashCode can dereference it without further
        // checks.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public Status2 getStatus() {
        return status;
    }

    @Override
    public long getRetryDelay() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SyncResult is accepted and compared through its getters, so this can equal another
        // SyncResult subclass with the same status and delay.
        if (o instanceof SyncResult) {
            SyncResult that = (SyncResult) o;
            return status.equals(that.getStatus())
                    && nextRequestWaitMillis == that.getRetryDelay();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        // Folds the 64-bit delay into the hash by XORing its high half into its low half; the
        // compound assignment then narrows the result to int.
        h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return h;
    }

    @Override
    public String toString() {
        return "BackendResponse{"
                + "status=" + status + ", "
                + "nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}

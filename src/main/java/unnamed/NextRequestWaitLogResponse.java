/*
 * Immutable wait-duration value that compares equal to any NextRequestWait reporting the same
 * number of milliseconds.
 */
package unnamed;

public final class NextRequestWaitLogResponse extends NextRequestWait {
    public final long nextRequestWaitMillis;

    public NextRequestWaitLogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through getWaitMillis, so any NextRequestWait with an equal wait matches, not
        // only this class.
        if (obj instanceof NextRequestWait) {
            return this.nextRequestWaitMillis == ((NextRequestWait) obj).getWaitMillis();
        }
        return false;
    }

    public int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // XOR-folds the high and low 32 bits, then XORs with 1000003; for a wait of 5 this gives
        // 1000003 ^ 5 = 1000006.
        return 1000003 ^ (int) (millis ^ (millis >>> 32));
    }

    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}

package unnamed;

/**
 * The lock file of native crashes: each crash adds to its count; the time of the first crash
 * tells when the crashes are too old (expired) to count.
 */
public class CrashLockFile extends LockFile {
    public final long expirationPeriod;

    public CrashLockFile(String path, long expirationPeriod) {
        super(path);
        this.expirationPeriod = expirationPeriod;
    }

    public void markCrashed() {
        read();
        if (this.crashCount == 0 || isExpired()) {
            this.crashCount = 0;
            this.timestamp = System.currentTimeMillis();
        }
        this.crashCount++;
        write();
    }

    public int getCrashCount() {
        return this.crashCount;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - this.timestamp > this.expirationPeriod;
    }

    /** What is reported about the crashes: their count and the time of the first one. */
    public String getCrashInfo() {
        return "crashes: " + this.crashCount + ", first at: " + this.timestamp;
    }
}

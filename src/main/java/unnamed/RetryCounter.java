/*
 * Counts attempts and failures. Example: record(true) then record(false) leaves attempts at 2 and
 * failures at 1. The limit is only stored and returned.
 */
package unnamed;

public class RetryCounter {
    public int failures;
    public int limit;
    public int attempts;

    public RetryCounter(int retryCount) {

        failures = 0;
        attempts = 0;
        this.limit = retryCount;
    }

    public int getLimit() {
        return limit;
    }

    public int getFailures() {
        return failures;
    }

    public void record(boolean isSuccess) {
        ++attempts;
        if (!isSuccess)
            ++failures;
    }
}

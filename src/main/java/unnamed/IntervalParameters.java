package unnamed;

/**
 * The four values an IntervalBuilder collects for the application element of a request: the
 * product code (retries) with its deal code (timeout) and the free product code (period) with its
 * deal code (delay). Values never set stay -1, which the element builder leaves out.
 */
public class IntervalParameters {
    public long delay = -1L;
    public long period = -1L;
    public long timeout = -1L;
    public long retries = -1L;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getRetries() {
        return retries;
    }

    public void setRetries(long retries) {
        this.retries = retries;
    }
}

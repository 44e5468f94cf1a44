/*
 * Watches a running scan against three uptime-based limits: more than 30 minutes in total, more
 * than a minute since the last refresh, and more than a minute after termination was marked.
 * Callers run start first, then call notifyRefresh while scanning. isFinished and
 * isTerminationOverdue poll checkTimeouts, and every problem goes to analytics and the event bus
 * through reportIssue.
 */
package unnamed;

import android.os.SystemClock;

public class ScanWatchdog implements ComponentProvider4 {
    private final static long durationThresholds = 30L * 60L * 1_000L;// 30 minutes
    private final static long timeoutThresholds = 60L * 1_000L; // 1 minute

    public long scanStartTime;
    public long lastRefreshTime;
    public ItemHolder2 currentTarget;
    public long terminationStartTime;
    public boolean scanFinished;
    public boolean refreshWarned;
    public boolean durationWarned;

    /**
     * A stalled refresh counts as finished, while an overlong duration only reports.
     */
    public boolean isFinished() {
        checkTimeouts();

        return refreshWarned || scanFinished;
    }

    public final long now() {
        // Uptime stops during deep sleep, so sleeping time counts toward none of the limits.
        return SystemClock.uptimeMillis();
    }

    public void logLongScan(int numberOfObjects) {

        long now = now();
        long duration = now - scanStartTime;

        // For example, 1,900,000 ms exceeds 1,800,000 and is logged as 1900 seconds.
        if (duration > durationThresholds) {
            reportIssue(StringUtils2.formatWith(false, "Scan duration too long: %d, number of objects: %d", duration / 1000L, numberOfObjects));
        }
    }

    public void start() {
        scanStartTime = now();
        notifyRefresh(null);
    }

    public void notifyRefresh(ItemHolder2 currentTarget) {
        lastRefreshTime = now();

        // A null target refreshes the time but keeps the previous target.
        if (this.currentTarget != currentTarget && currentTarget != null) {
            this.currentTarget = currentTarget;
        }
    }

    public void markTerminationStart() {
        terminationStartTime = now();
    }

    public final void checkTimeouts() {
        long now = now();

        // The flags make each of these two warnings report at most once; this class never clears
        // them.
        if (!durationWarned) {
            if (now - scanStartTime > durationThresholds) {
                reportIssue("Scan duration too long");
                durationWarned = true;
            }
        }

        if (!refreshWarned) {
            if (now - lastRefreshTime > timeoutThresholds) {
                reportIssue("Scan refresh not being called");
                refreshWarned = true;
            }
        }
    }

    public boolean isTerminationOverdue() {
        checkTimeouts();

        // Zero means termination was never marked. Once overdue, every call reports again, since
        // no flag guards this check.
        if (terminationStartTime > 0) {
            if (now() - terminationStartTime > timeoutThresholds) {
                reportIssue("Scan not terminated when expected");
                return true;
            }
        }

        return false;
    }

    public final void reportIssue(String message) {
        getViewModel2(AnalyticsTracker.class).trackScreenWithValue(ReportEvent.SCANNER_ISSUE, message);
        LegacyEventBus.emit(OnDemandScanJob.class, "error - ", message);
    }
}

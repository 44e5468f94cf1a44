/*
 * Measures the time since construction and logs it with the calling method's class, name and line.
 * The constructor records the stack frame at stackIndex and the start time. logDuration then
 * formats one line into a reused builder and logs it at level 4 when there is no threshold, or at
 * level 8 once the elapsed time reaches the threshold. getReport separately formats the counters
 * that Profiler collects per category.
 */
package unnamed;

import java.util.Map;

public class PerformanceMonitor {

    public long startTime;

    public long threshold;

    public String label;

    public StringBuilder builder;

    public StackTraceElement caller;

    public PerformanceMonitor(String label) {
        // The default threshold is 10 ms, so calls faster than that are not logged.
        this(10L, label, 4);
    }

    public final void resetBuilder() {
        StringBuilder sb = this.builder;
        if (sb == null) {
            this.builder = new StringBuilder();
        } else {
            sb.setLength(0);
        }
    }

    public void logElapsed() {
        logDuration((String) null);
    }

    // Logs the elapsed time when no threshold is set or the threshold has been reached.
    public final void logDuration(String detail) {
        int logLevel;
        resetBuilder();
        long elapsed = System.currentTimeMillis() - this.startTime;
        long threshold = this.threshold;
        // Example: with threshold 10, 7 ms elapsed logs nothing, while 12 ms logs at level 8.
        if (threshold == 0 || elapsed >= threshold) {
            if (threshold == 0) {
                logLevel = 4;
            } else {
                logLevel = 8;
            }
            // Produces a line such as "PerformanceMonitorLock pkg.Foo.bar:42 label
            // duration=12[detail]"; the label and the bracketed detail appear only when they are
            // not null.
            this.builder.append("PerformanceMonitorLock ").append(this.caller.getClassName()).append(".").append(this.caller.getMethodName()).append(":").append(Integer.toString(this.caller.getLineNumber()));
            if (this.label != null) {
                this.builder.append(" ");
                this.builder.append(this.label);
            }
            this.builder.append(" duration=").append(elapsed);
            if (detail != null) {
                this.builder.append("[");
                this.builder.append(detail);
                this.builder.append("]");
            }
            // The builder itself is passed to the logger; the next call clears it again.
            Logger3.log(logLevel, PerformanceMonitor.class, " ", this.builder);
        }
    }

    /**
     * The timings that Profiler has measured, one line per measured entry, by category, e.g.
     * "CORE_TASK_RESULT ScanTask: count=2 avg=15 min=10 max=20".
     */
    public static String getReport() {
        StringBuilder report = new StringBuilder();
        Map<String, Profiler.Stats>[] statsByCategory = Profiler.statsByCategory;
        if (statsByCategory != null) {
            for (Profiler.Category category : Profiler.Category.values()) {
                // Relies on the array holding one map per category, indexed by the category's
                // ordinal.
                for (Map.Entry<String, Profiler.Stats> entry : statsByCategory[category.ordinal()].entrySet()) {
                    Profiler.Stats stats = entry.getValue();
                    if (stats.count > 0) {
                        // The average uses integer division and rounds down: a total of 31 over 2
                        // entries gives 15.
                        report.append(category).append(' ').append(entry.getKey())
                                .append(": count=").append(stats.count)
                                .append(" avg=").append(stats.totalMillis / stats.count)
                                .append(" min=").append(stats.minMillis)
                                .append(" max=").append(stats.maxMillis).append('\n');
                    }
                }
            }
        }
        return report.toString();
    }

    public PerformanceMonitor(long threshold, String label, int stackIndex) {
        // stackIndex picks which frame is reported as the caller; an index past the end of the
        // trace throws ArrayIndexOutOfBoundsException.
        this.caller = Thread.currentThread().getStackTrace()[stackIndex];
        this.startTime = System.currentTimeMillis();
        this.threshold = threshold;
        this.label = label;
    }
}

/*
 * Debug log file tagged "critical_crashes" that reports itself as not async.
 */
package unnamed;

public class CriticalCrashesSource extends DebugLogFile {
    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String getTag() {
        return "critical_crashes";
    }
}

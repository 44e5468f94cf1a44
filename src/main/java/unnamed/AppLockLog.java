/*
 * Debug log file with its own tag and a 1000-line maximum.
 */
package unnamed;

public class AppLockLog extends DebugLogFile {
    @Override
    public int getMaxLines() {
        return 1000;
    }

    @Override
    public String getTag() {
        return "app_lock_log";
    }
}

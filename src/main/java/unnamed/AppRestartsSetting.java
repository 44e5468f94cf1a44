/*
 * A debug log file identified by the fixed tag app_restarts.
 */
package unnamed;

public class AppRestartsSetting extends DebugLogFile {
    @Override
    public String getTag() {
        return "app_restarts";
    }
}

/*
 * Gives the inherited DebugLogFile behaviour the fixed tag apps_monitoring.
 */
package unnamed;

public class AppsMonitoringModule extends DebugLogFile {
    @Override
    public String getTag() {
        return "apps_monitoring";
    }
}

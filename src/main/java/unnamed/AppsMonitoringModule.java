package unnamed;

public class AppsMonitoringModule extends DebugLogFile {
    @Override
    public String getSubDirectory() {
        return "apps_monitoring";
    }
}

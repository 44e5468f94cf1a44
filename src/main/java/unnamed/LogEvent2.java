package unnamed;

/**
 * Debug log file of connectivity changes (network type, Wi-Fi and mobile data state, background
 * data restriction), written by ConnectivityReceiver.
 */
public class LogEvent2 extends DebugLogFile {
    @Override
    public String getTag() {
        return "connectivity";
    }
}

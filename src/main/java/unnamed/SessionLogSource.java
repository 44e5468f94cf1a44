package unnamed;

/**
 * Debug log of the device-use sessions (tag "sessions"): app starts, screen off, screen on and
 * unlock, as SessionLogger writes them. It is one of ModuleRegistrar3's debug log plugins and goes
 * into the debug report with the others.
 */
public class SessionLogSource extends DebugLogFile {
    @Override
    public String getTag() {
        return "sessions";
    }
}

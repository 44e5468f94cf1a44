/*
 * Debug log file with the tag authorization_events, capped at 1000 lines.
 */
package unnamed;

public class AuthorizationEventSource extends DebugLogFile {

    @Override
    public int getMaxLines() {
        return 1000;
    }

    @Override
    public String getTag() {
        return "authorization_events";
    }
}

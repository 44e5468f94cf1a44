/*
 * Debug log file identified by the tag "reporting".
 */
package unnamed;

public class ReportingModule extends DebugLogFile {
    @Override
    public String getTag() {
        return "reporting";
    }
}

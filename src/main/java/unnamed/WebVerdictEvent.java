package unnamed;

/**
 * Debug log of the web verdicts that block or warn (url, title, summary, verdict code).
 */
public class WebVerdictEvent extends DebugLogFile {
    @Override
    public String getTag() {
        return "web_verdicts";
    }
}

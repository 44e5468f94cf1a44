/*
 * Debug log file whose entries use the proactive_protection tag.
 */
package unnamed;

public class ProactiveProtectionModule extends DebugLogFile {
    @Override
    public String getTag() {
        return "proactive_protection";
    }
}

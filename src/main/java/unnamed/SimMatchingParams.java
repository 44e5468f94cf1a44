/*
 * Debug log file tagged sim_matching, with four public, non-final static prefix strings.
 */
package unnamed;

public class SimMatchingParams extends DebugLogFile {
    public static String simInitPrefix = "INI: ";
    public static String cssPrefix = "CSS: ";
    public static String ldPrefix = "LD: ";
    public static String udPrefix = "UD: ";

    @Override
    public String getTag() {
        return "sim_matching";
    }
}

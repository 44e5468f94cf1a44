/*
 * Names a debug log file by the tag "call_block" and keeps short string prefixes and tags as
 * public static fields.
 */
package unnamed;

public class CallBlockTags extends DebugLogFile {
    public static String LOAD_PREFIX = "LOAD: ";
    public static String BL_PREFIX = "BL: ";
    public static String CR_PREFIX = "CR: ";
    public static String RM_TAG = "RM";
    public static String RR_TAG = "RR";
    @Override
    public String getTag() {
        return "call_block";
    }
}

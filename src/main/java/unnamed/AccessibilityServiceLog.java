/*
 * Debug log file whose entries are filed under a fixed tag; it also holds three country code
 * constants.
 */
package unnamed;

public class AccessibilityServiceLog extends DebugLogFile {
    public static String COUNTRY_CO = "CO";
    public static String COUNTRY_DE = "DE";
    public static String COUNTRY_IN = "IN";

    @Override
    public String getTag() {
        return "accessibility_service";
    }
}

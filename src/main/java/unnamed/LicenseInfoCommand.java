/*
 * A DebugLogFile tagged "license_info" that always reports itself enabled.
 */
package unnamed;

public class LicenseInfoCommand extends DebugLogFile {
    @Override
    public String getTag() {
        return "license_info";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

/*
 * A content node that also exposes settings and a version string, with constants for the versions
 * "1.0" and "2.0".
 */
package unnamed;

public interface VersionedPolicy extends ContentNode {

    // Version constants
    String VERSION_1 = "1.0";
    String VERSION_2 = "2.0";

    @Override
    String getKey();
    ListItemInfo getSettings();
    String getVersion();
    @Override
    void reset();
}

/*
 * Debug log file identified by the fixed tag connected_home.
 */
package unnamed;

public class ConnectedHomeFeature2 extends DebugLogFile {

    @Override
    public String getTag() {
        return "connected_home";
    }
}

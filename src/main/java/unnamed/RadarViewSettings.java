/*
 * Reads and writes the connected-home UI mode, radar or summary, through the shared settings store
 * under a single key.
 */
package unnamed;

import com.quanorix.framework.proguard.Keep;

public class RadarViewSettings extends ComponentBase {
    public ViewMode getViewMode(){
        return SettingsAccess2.getValue(ConnectedHomeSettings.connectedHomeUiMode);
    }

    public void setViewMode(ViewMode viewMode){
        SettingsAccess2.putValue(ConnectedHomeSettings.connectedHomeUiMode, viewMode);
    }

    public enum ViewMode {
        @Keep
        RADAR,

        @Keep
        SUMMARY,
    }
}

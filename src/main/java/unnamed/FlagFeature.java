/*
 * Holds a boolean that two command handlers declared in ScannerSettings write and read.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class FlagFeature extends MainEventHandler {
    /**
     * Starts as false until the setter handler runs.
     */
    public boolean enabled;

    @Handler(declaredIn = ScannerSettings.class, key = "${1471}")
    private void setFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Handler(declaredIn = ScannerSettings.class, key = "${1472}")
    private boolean getFlag() {
        return this.enabled;
    }
}

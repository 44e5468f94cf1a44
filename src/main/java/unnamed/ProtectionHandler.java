/*
 * Enabled state mirrors MainScreenState's active flag, and the annotated settings handler triggers
 * signalRefresh.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ProtectionHandler extends PinViewModel {
    public boolean isEnabled() {
        return this.getRouter(MainScreenState.class).isActive();
    }

    @Handler(declaredIn = SettingsRegistry.class, key = "${506}")
    public void onStatusChanged() {
        this.signalRefresh();
    }
}

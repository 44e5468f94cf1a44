/*
 * Opens the license activation page, keeping the back stack, when the command keyed in
 * SettingsKeys runs.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ScreenOpenHandler extends MainEventHandler {
    @SuppressWarnings("unused")
    @Handler(declaredIn = SettingsKeys.class, key = "${1017}")
    private void onOpenScreenCommand() {
        PageNavigator.openPageKeepStack(LicenseActivationFragment.class);
    }
}

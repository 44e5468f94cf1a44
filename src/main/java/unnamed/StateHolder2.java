package unnamed;

import java.io.File;

/**
 * The state of the customization package, the second store of SettingsContainer: its switch is on
 * while a package is applied (applyTag found the package folder with files in it) and the deal
 * state lets partner content show (WHEN_DEAL_IS_ACTIVE, set by SettingsContainer.onStatusChanged).
 * SettingsAccess.isEnabled reads it before partner branding is shown.
 */
public class StateHolder2 extends StateRegistry {

    public final Switch state = new Switch(this, "state");

    /**
     * Applies the customization package in directory for the tag (SettingsContainer.onMessage): the
     * switch is enabled only when the package folder holds files.
     */
    public void applyTag(String directory, String tag) {
        disableAll();
        String[] files = new File(packageFolder(directory, tag)).list();
        if (files != null && files.length > 0) {
            state.enable();
        }
    }

    /**
     * An item that is on while it is enabled and active.
     */
    public static class Switch extends StateRegistry.StateItem {

        public Switch(StateRegistry registry, String name) {
            super(registry, name, Availability.WHEN_DEAL_IS_ACTIVE);
        }

        public boolean isOn() {
            return isEnabledAndActive();
        }
    }
}

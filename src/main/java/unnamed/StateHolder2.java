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
     * Description of the OEM activation success page (ActivationSuccessPage), read from the package
     * file status_description.txt (named after the item, as the images of PartnerBrandingConfig).
     */
    public final BrandingText statusDescription = new BrandingText(this, "status_description");

    /**
     * Applies the customization package in directory for the tag (SettingsContainer.onMessage): the
     * switch is enabled only when the package folder holds files; the description is enabled when
     * the package gives its file.
     */
    public void applyTag(String directory, String tag) {
        disableAll();
        String[] files = new File(packageFolder(directory, tag)).list();
        if (files != null && files.length > 0) {
            state.enable();
        }
        String description = FileUtils2.readFileText(new File(packageFolder(directory, tag), statusDescription.getName() + ".txt"));
        statusDescription.setValue(description == null ? null : description.trim());
        if (description != null) {
            statusDescription.enable();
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

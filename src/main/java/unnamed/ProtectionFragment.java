/*
 * Customization step that ensures the custom XML exists before refreshing status on prepare. Its
 * controller is a SettingsContainer over the customization directory, and it always allows sync.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ProtectionFragment extends CustomizationStep {

    @Override
    public void onPrepare() {
        super.onPrepare();
        ClassFinder.find(CustomConfigStore.class).ensureCustomXml();
        refreshStatus();
    }

    @Override
    @NonNull
    public StatusListener createController() {
        return new SettingsContainer(getCustomizationDirectory());
    }

    @Override
    public boolean isSyncAllowed() {
        return true;
    }
}

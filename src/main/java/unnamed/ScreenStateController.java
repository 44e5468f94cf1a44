/*
 * Swaps the profile's login and home screens when settings are applied. The original screen
 * classes are captured from ModuleRegistry once. Both screens are set to SupportPage while the
 * logged-in user's id matches the account id in the settings container. Otherwise the captured
 * classes are put back.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ScreenStateController extends BaseController {
    public Class<? extends WizardPage> mainScreenClass = null;
    public Class<? extends WizardPage> alternateScreenClass = null;

    @Override
    @NonNull
    public StatusListener createController() {
        return new SettingsContainer(getCustomizationDirectory());
    }

    @Override
    public boolean isSyncAllowed() {
        // The user id is turned into a string and compared with the stored account id, so for
        // example 42 matches "42"; a null stored id never matches.
        return ActiveUser.isLoggedIn() && String.valueOf(ActiveUser.getCurrentUser().getUserId()).equals(((SettingsContainer) getController()).getTertiaryStore().accountId.getValue());
    }

    @Override
    public void applyValue(String value) {
        super.applyValue(value);
        // Must run before updateScreen, so the originals are saved before SupportPage can
        // overwrite them.
        loadScreenClasses();
        updateScreen();
    }

    public final void updateScreen() {
        if (isSyncAllowed()) {
            getProfileController().setLoginActivityClass(SupportPage.class);
            getProfileController().setHomeActivityClass(SupportPage.class);
            return;
        }
        getProfileController().setLoginActivityClass(this.mainScreenClass);
        getProfileController().setHomeActivityClass(this.alternateScreenClass);
    }

    public ModuleRegistry getProfileController() {
        return ClassFinder.find(ModuleRegistry.class);
    }

    // Remembers the original screen classes once so they can be restored later
    public final void loadScreenClasses() {
        // Only the home class is checked; if it was null when captured, both classes are read
        // again on the next call.
        if (this.alternateScreenClass == null) {
            this.alternateScreenClass = getProfileController().getHomeActivityClass();
            this.mainScreenClass = getProfileController().getLoginActivityClass();
        }
    }
}

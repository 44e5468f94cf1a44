/*
 * Event handlers that store, clear and return the saved customer-care description text in app
 * settings, each selected by its event key. A true consent shows a toast and resets the text to an
 * empty string; false or null leaves it unchanged.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ConsentSettingsHandler extends MainEventHandler {
    @Handler(declaredIn = EventKeys.class, key = "${1610}")
    public void setStoredText(String description) {
        SettingsAccess2.putValue(AppSettings2.customerCareSavedDescriptionFieldText, description);
    }

    @Handler(declaredIn = EventKeys.class, key = "${1609}")
    public void onConsentChanged(Boolean consent) {
        // Checks for null first, so a null Boolean counts as no consent instead of failing on
        // unboxing.
        if (consent != null && consent.booleanValue()) {
            ActivityUtils.makeToast(PermissionConstants.descriptionClearedMessage);
            SettingsAccess2.putValue(AppSettings2.customerCareSavedDescriptionFieldText, "");
        }
    }

    @Handler(declaredIn = EventKeys.class, key = "${1611}")
    public String getStoredText() {
        return SettingsAccess2.getValue(AppSettings2.customerCareSavedDescriptionFieldText);
    }
}

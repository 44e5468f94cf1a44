/*
 * Adds one settings key constant to the inherited settings keys.
 */
package unnamed;

public interface SettingsKeys4 extends EventKeys.SettingsBaseKeys {

    String SETTINGS_KEY = "${214}";

}

/*
 * Declares three settings through KeyRegistry factories: one with String output and two created
 * without data. Each is keyed by a constant from KeyNames.
 */
package unnamed;

public class SettingsKeys extends KeyRegistry {
    public static final Setting<ConfigValue, String> stringSetting = createWithOutput(KeyNames.STRING_SETTING_KEY, String.class);
    public static final Setting<ConfigValue, ConfigValue> firstKeySetting = createWithoutData(KeyNames.FIRST_KEY_SETTING);
    public static final Setting<ConfigValue, ConfigValue> secondKeySetting = createWithoutData(KeyNames.SECOND_KEY_SETTING);

    public interface KeyNames {
        String STRING_SETTING_KEY = "${1015}";
        String FIRST_KEY_SETTING = "${1016}";
        String SECOND_KEY_SETTING = "${1017}";
    }
}

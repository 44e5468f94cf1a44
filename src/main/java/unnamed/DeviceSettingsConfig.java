/*
 * Declares one settings key, created through createKey from the name in Keys.KEY, with
 * SettingsValue as its value type.
 */
package unnamed;

public class DeviceSettingsConfig extends KeyFactory2 {
    public static final Setting<ConfigValue, SettingsValue> settingsKey = createKey(Keys.KEY, SettingsValue.class);

    public interface Keys {
        String KEY = "${237}";
    }
}

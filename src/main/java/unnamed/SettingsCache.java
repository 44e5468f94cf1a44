/*
 * Holds settings values read from a SettingsReader, keyed by setting descriptor. Load methods read
 * a key, use the setting's default as the fallback, and register the result. A setting can be
 * registered only once, and reading an unregistered setting logs an error and yields null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingsCache {
    public SettingsReader settings;
    public Map<ConfigSetting<?>, Object> values = new HashMap();

    public SettingsCache(SettingsReader settingsReader) {
        this.settings = settingsReader;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(ConfigSetting<T> setting) {
        if(this.values.containsKey(setting)) {
            return (T) this.values.get(setting);
        }
        Logger3.error(getClass(), new Exception("${528}"));
        return null;
    }

    public SettingsReader getSettings() {
        return this.settings;
    }

    public void loadBoolean(ConfigSetting<Boolean> setting, String key) {
        // The default must be non-null because it is unboxed with booleanValue.
        registerValue(setting, Boolean.valueOf(this.settings.getBoolean(key, setting.getDefaultValue().booleanValue())));
    }

    public void loadLong(ConfigSetting<Long> setting, String key) {
        registerValue(setting, this.settings.getLong(key, setting.getDefaultValue()));
    }

    public <T> void registerValue(ConfigSetting<T> setting, T value) {
        // A second registration for the same setting is logged and dropped, so the first value
        // stays.
        if(this.values.containsKey(setting)) {
            Logger3.error(getClass(), new Exception("${529}"));
            return;
        }
        this.values.put(setting, value);
    }

    public void loadString(ConfigSetting<String> setting, String key) {
        registerValue(setting, this.settings.getString(key, setting.getDefaultValue()));
    }
}

package unnamed;

/**
 * A value of the product configuration with its type and the default used when the configuration
 * does not set it. SettingsCache keeps the value read for each one.
 */
public class ConfigSetting<T> {
    public final Class<T> type;
    public final T defaultValue;

    public ConfigSetting(Class<T> type, T defaultValue) {
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public Class<T> getType() {
        return type;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}

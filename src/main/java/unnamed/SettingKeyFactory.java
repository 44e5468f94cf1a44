package unnamed;

/**
 * Base of the classes that declare setting keys, and the factory of those keys. Each key carries
 * its name, value type, default value and section: applicationSetting declares application settings,
 * configurationSetting configuration settings (the ones reported to the global listener of SettingsRepository2),
 * developmentSetting development settings; the overloads with four arguments also take an access level. The create* methods
 * are the names other key classes use for the same application-setting factories.
 */
public class SettingKeyFactory {

    public static <T> Preference<T> applicationSetting(String key, Class<T> type, T defaultValue) {
        return new Preference<>(key, type, defaultValue, SettingType.APPLICATION_SETTING);
    }

    public static <T> Preference<T> applicationSetting(String key, Class<T> type, T defaultValue, AccessLevel accessLevel) {
        return new Preference<>(key, type, defaultValue, accessLevel, SettingType.APPLICATION_SETTING);
    }

    public static <T> Preference<T> configurationSetting(String key, Class<T> type, T defaultValue) {
        return new Preference<>(key, type, defaultValue, SettingType.CONFIGURATION_SETTING);
    }

    public static <T> Preference<T> configurationSetting(String key, Class<T> type, T defaultValue, AccessLevel accessLevel) {
        return new Preference<>(key, type, defaultValue, accessLevel, SettingType.CONFIGURATION_SETTING);
    }

    public static <T> Preference<T> developmentSetting(String key, Class<T> type, T defaultValue) {
        return new Preference<>(key, type, defaultValue, SettingType.DEVEL_SETTING);
    }

    public static <T> Preference<T> developmentSetting(String key, Class<T> type, T defaultValue, AccessLevel accessLevel) {
        return new Preference<>(key, type, defaultValue, accessLevel, SettingType.DEVEL_SETTING);
    }

    public static <T> Preference<T> create(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    public static <T> Preference<T> create(String key, Class<T> type, T defaultValue, AccessLevel accessLevel) {
        return applicationSetting(key, type, defaultValue, accessLevel);
    }

    public static <T> Preference<T> createWithAccess(String key, Class<T> type, T defaultValue, AccessLevel accessLevel) {
        return applicationSetting(key, type, defaultValue, accessLevel);
    }

    public static <T> Preference<T> createDefault(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    public static <T> Preference<T> createKey(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    public static <T> Preference<T> createKeyTyped(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    public static <T> Preference<T> createSettingKey(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    public static <T> Preference<T> createNullable(String key, Class<T> type, T defaultValue) {
        return applicationSetting(key, type, defaultValue);
    }

    /**
     * A configuration setting, like configurationSetting.
     */
    public static <T> Preference<T> createShared(String key, Class<T> type, T defaultValue) {
        return configurationSetting(key, type, defaultValue);
    }
}

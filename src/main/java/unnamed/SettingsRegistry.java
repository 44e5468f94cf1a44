package unnamed;

public class SettingsRegistry extends RequestFactory {
    /**
     * Request type built from Keys.KEY with the default request settings.
     */
    public static final CommandType<ConfigValue> settingKey = RequestFactory.newDefaultRequest(Keys.KEY);

    /**
     * Whether anti-theft is set up with its new wizard (AntitheftWizardFragment) instead of
     * AntitheftLegacyWizardFragment (FeatureRouter2); off unless the configuration turns it on.
     * SettingsRegistry2 loads it under "newWizardEnabled".
     */
    public static final ConfigSetting<Boolean> newWizardEnabled = new ConfigSetting<>(Boolean.class, Boolean.FALSE);

    public interface Keys {
        String KEY = "${506}";
    }
}

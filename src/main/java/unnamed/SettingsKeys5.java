package unnamed;

public class SettingsKeys5 extends PreferenceKeys2 {


    /**
     * Key names of the settings declared in {@link SettingsKeys5}.
     */
    public interface SettingsKeyNames extends PreferenceKeys2.EventNames {
        /**
         * These names repeat the literal keys used by the fields below, and the two must stay
         * equal.
         */
        String DEFAULT_OFF_FLAG_KEY = "${327}";
        String FIRST_CONFIG_VALUE_KEY = "${328}";
        String SECOND_CONFIG_VALUE_KEY = "${329}";
        String THIRD_CONFIG_VALUE_KEY = "${330}";
        String OPTIONAL_FLAG_KEY = "${331}";
        String TEXT_VALUE_KEY = "${332}";
    }

    /**
     * Reads false when unset.
     */
    public static final ItemSource3<Boolean> defaultOffFlag = RequestFactory.newLegacyRequestWithDefault("${327}", Boolean.class, false);
    /**
     * Has no default value, unlike defaultOffFlag.
     */
    public static final ItemSource3<Boolean> optionalFlag = RequestFactory.newLegacyRequest("${331}", Boolean.class);
    /**
     * Posted with the new state each time the device audit is switched on or off
     * (FeatureToggleController2's enabled event); read by ProtectionStatusUpdater. False until posted.
     */
    public static final ItemSource3<Boolean> flagOverride = RequestFactory.newLegacyRequestWithDefault("DEVICE_AUDIT_ENABLED", Boolean.class, false);
    /**
     * Switches the application audit on or off (ApplicationAuditController's change listener:
     * posting true/false here stores the new state).
     */
    public static final Setting<Boolean, ConfigValue> settingToggle = KeyFactory2.createValueKey("APPLICATION_AUDIT_SET_ENABLED", Boolean.class);

    /**
     * Typed data requests. Each field reads its value as ConfigValue under its own key.
     */
    public static final CommandType<ConfigValue> firstConfigValue = RequestFactory.newDataRequest("${328}", ConfigValue.class);
    public static final CommandType<ConfigValue> secondConfigValue = RequestFactory.newDataRequest("${329}", ConfigValue.class);
    public static final CommandType<ConfigValue> thirdConfigValue = RequestFactory.newDataRequest("${330}", ConfigValue.class);

    public static final CommandType<String> textValue = RequestFactory.newDataRequest("${332}", String.class);
}

/*
 * Declares the antiphishing settings as static handles built by the RequestFactory helpers, each
 * tied to a key string from SettingKeys. ItemSource3 entries hold Boolean, AttentionStatus or
 * ThreatSeverity values, and most have a default. CommandType entries are either default requests
 * typed to ConfigValue or data requests with a typed payload. Readers and writers share these
 * handles, so the key, type and default of each field fix how every caller sees that setting.
 */
package unnamed;

public class AntiphishingSettings extends RequestFactory {

    /**
     * Key strings for the entries below. A constant's name matches the field that uses it, not its
     * position in this list.
     */
    public interface SettingKeys {

        String ALLOW_BROWSER_CHECK_KEY = "${196}";

        String SCAN_MODE_KEY = "${197}";

        String THREAT_SEVERITY_KEY = "${198}";

        String SCAN_MODE_DEFAULT_KEY = "${199}";

        String THREAT_SEVERITY_DEFAULT_KEY = "${200}";

        String SETTING_VALUE_B_KEY = "${201}";

        String SETTING_VALUE_A_KEY = "${202}";

        String SETTING_VALUE_C_KEY = "${203}";

        String STRING_SETTING_KEY = "${204}";

        String SETTING_VALUE_D_KEY = "${205}";

        String SETTING_VALUE_E_KEY = "${206}";

        String BOOLEAN_SETTING_KEY = "${207}";

        String IMAGE_SETTING_KEY = "${208}";

        String ALLOW_SCAN_KEY = "${195}";

    }

    /**
     * Reads as false until a value is stored.
     */
    public static final ItemSource3<Boolean> ALLOW_BROWSER_CHECK = newLegacyRequestWithDefault(SettingKeys.ALLOW_BROWSER_CHECK_KEY, Boolean.class, false);

    public static final ItemSource3<Boolean> ALLOW_SCAN = newLegacyRequestWithDefault(SettingKeys.ALLOW_SCAN_KEY, Boolean.class, false);

    /**
     * True while a seat-data check sent by CallScreeningFeaturePresenter is pending (its own key,
     * "CHECK_PENDING"; false until a request is sent).
     */
    public static final ItemSource3<Boolean> CHECK_PENDING_KEY = newLegacyRequestWithDefault("CHECK_PENDING", Boolean.class, false);

    /**
     * Built without a default, unlike SCAN_MODE_DEFAULT, which falls back to
     * AttentionStatus.NORMAL.
     */
    public static final ItemSource3<AttentionStatus> SCAN_MODE = newLegacyRequest(SettingKeys.SCAN_MODE_KEY, AttentionStatus.class);

    public static final ItemSource3<AttentionStatus> SCAN_MODE_DEFAULT = newLegacyRequestWithDefault(SettingKeys.SCAN_MODE_DEFAULT_KEY, AttentionStatus.class, AttentionStatus.NORMAL);

    /**
     * Falls back to ThreatSeverity.NORMAL, as THREAT_SEVERITY_DEFAULT does.
     */
    public static final ItemSource3<ThreatSeverity> THREAT_SEVERITY = newLegacyRequestWithDefault(SettingKeys.THREAT_SEVERITY_KEY, ThreatSeverity.class, ThreatSeverity.NORMAL);

    public static final ItemSource3<ThreatSeverity> THREAT_SEVERITY_DEFAULT = newLegacyRequestWithDefault(SettingKeys.THREAT_SEVERITY_DEFAULT_KEY, ThreatSeverity.class, ThreatSeverity.NORMAL);

    /**
     * The five ConfigValue entries take only a key; newDefaultRequest supplies their type.
     */
    public static final CommandType<ConfigValue> SETTING_VALUE_A = newDefaultRequest(SettingKeys.SETTING_VALUE_A_KEY);

    public static final CommandType<ConfigValue> SETTING_VALUE_B = newDefaultRequest(SettingKeys.SETTING_VALUE_B_KEY);

    public static final CommandType<ConfigValue> SETTING_VALUE_C = newDefaultRequest(SettingKeys.SETTING_VALUE_C_KEY);

    /**
     * String and Boolean data requests carry explicit defaults, an empty string and false.
     */
    public static final CommandType<String> STRING_SETTING = newDataRequestWithDefault(SettingKeys.STRING_SETTING_KEY, String.class, "");

    public static final CommandType<ConfigValue> SETTING_VALUE_D = newDefaultRequest(SettingKeys.SETTING_VALUE_D_KEY);

    public static final CommandType<ConfigValue> SETTING_VALUE_E = newDefaultRequest(SettingKeys.SETTING_VALUE_E_KEY);

    public static final CommandType<Boolean> BOOLEAN_SETTING = newDataRequestWithDefault(SettingKeys.BOOLEAN_SETTING_KEY, Boolean.class, false);
    /**
     * The image request has no default value, unlike the string and boolean ones above.
     */
    public static final CommandType<ImageFile> IMAGE_SETTING = newDataRequest(SettingKeys.IMAGE_SETTING_KEY, ImageFile.class);

}

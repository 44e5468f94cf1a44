package unnamed;

/**
 * Protection-related setting definitions.
 */
public class ProtectionSettings extends SettingsKeys8 {
    /**
     * Each constant pairs one key from ProtectionSettingKeys with its value type; legacy, data and
     * default settings are created through different RequestFactory methods.
     */
    public static final ItemSource3<AttentionStatus> moduleStatusSetting = RequestFactory.newLegacyRequest(ProtectionSettings.ProtectionSettingKeys.moduleStatusKey, AttentionStatus.class);
    public static final ItemSource3<ThreatSeverity> threatSeveritySetting = RequestFactory.newLegacyRequest(ProtectionSettings.ProtectionSettingKeys.threatSeverityKey, ThreatSeverity.class);
    public static final CommandType<Boolean> booleanSetting = RequestFactory.newDataRequest(ProtectionSettings.ProtectionSettingKeys.booleanKey, Boolean.class);
    public static final CommandType<ConfigValue> configValueSettingA = RequestFactory.newDefaultRequest(ProtectionSettings.ProtectionSettingKeys.configValueKeyA);
    public static final CommandType<ConfigValue> configValueSettingB = RequestFactory.newDefaultRequest(ProtectionSettings.ProtectionSettingKeys.configValueKeyB);
    /**
     * Requested with true from the debug menu (DebugMenuActions.setDebugFlags); its anonymised name is not known and
     * nothing in the tree answers it: an id of its own name.
     */
    public static final CommandType<Boolean> featureEnabled = RequestFactory.newDataRequest("FEATURE_ENABLED", Boolean.class);

    /**
     * These key strings identify the settings built above; editing one changes which stored value
     * that setting refers to.
     */
    public interface ProtectionSettingKeys extends SettingsKeys8.PreferenceGroupKeys {
        String moduleStatusKey = "${1089}";
        String threatSeverityKey = "${1090}";
        String booleanKey = "${1091}";
        String configValueKeyA = "${1092}";
        String configValueKeyB = "${1093}";
    }
}

package unnamed;

import java.util.List;

/**
 * Typed requests for the protection settings. Each one is bound to a single key from
 * ProtectionSettingKeys.
 */
public class ProtectionSettings2 extends SettingsKeys8 {

    /**
     * This interface extends KeyNames, so a constant here with an inherited name would hide the
     * inherited one.
     */
    public interface ProtectionSettingKeys extends KeyNames {

        String SETTINGS_KEY = "${375}";

        String BOOLEAN_KEY_A = "${376}";

        String BOOLEAN_KEY_B = "${377}";

        String CONFIG_VALUE_KEY = "${378}";

        String SNAPSHOT_KEY = "${379}";

        String LIST_KEY_A = "${380}";

        String LIST_KEY_B = "${381}";

        String INTEGER_KEY_A = "${382}";

        String MODULE_STATUS_KEY = "${383}";

        String THREAT_SEVERITY_KEY_A = "${384}";

        String THREAT_SEVERITY_KEY_B = "${385}";

        String LIST_KEY_C = "${386}";

        String INTEGER_KEY_B = "${387}";

        String CONFIG_KEY_A = "${388}";

        String CONFIG_KEY_B = "${389}";

        String CONFIG_KEY_C = "${390}";
    }

    public static final CommandType<RecordItem> SETTINGS = newDataRequest(ProtectionSettingKeys.SETTINGS_KEY, RecordItem.class);
    /**
     * The legacy requests pass a default (false or NORMAL), while the data requests pass none.
     */
    public static final ItemSource3<Boolean> BOOLEAN_A = newLegacyRequestWithDefault(ProtectionSettingKeys.BOOLEAN_KEY_A, Boolean.class, false);
    public static final ItemSource3<Boolean> BOOLEAN_B = newLegacyRequestWithDefault(ProtectionSettingKeys.BOOLEAN_KEY_B, Boolean.class, false);
    public static final CommandType<ConfigValue> CONFIG_VALUE = newDefaultRequest(ProtectionSettingKeys.CONFIG_VALUE_KEY);
    public static final CommandType<ScanSnapshot> SNAPSHOT = newDataRequest(ProtectionSettingKeys.SNAPSHOT_KEY, ScanSnapshot.class);
    /**
     * LIST_A, LIST_B and LIST_C use the raw List type, so element types are not checked and
     * readers must cast. SecurityLogController publishes a List of ScanReport through LIST_C.
     */
    public static final CommandType<List> LIST_A = newDataRequest(ProtectionSettingKeys.LIST_KEY_A, List.class);
    public static final CommandType<List> LIST_B = newDataRequest(ProtectionSettingKeys.LIST_KEY_B, List.class);
    public static final CommandType<Integer> INTEGER_A = newDataRequest(ProtectionSettingKeys.INTEGER_KEY_A, Integer.class);
    public static final ItemSource3<AttentionStatus> MODULE_STATUS = newLegacyRequestWithDefault(ProtectionSettingKeys.MODULE_STATUS_KEY, AttentionStatus.class, AttentionStatus.NORMAL);

    public static final ItemSource3<ThreatSeverity> THREAT_SEVERITY_A = newLegacyRequestWithDefault(ProtectionSettingKeys.THREAT_SEVERITY_KEY_A, ThreatSeverity.class, ThreatSeverity.NORMAL);

    public static final ItemSource3<ThreatSeverity> THREAT_SEVERITY_B = newLegacyRequestWithDefault(ProtectionSettingKeys.THREAT_SEVERITY_KEY_B, ThreatSeverity.class, ThreatSeverity.NORMAL);

    public static final CommandType<List> LIST_C = newDataRequest(ProtectionSettingKeys.LIST_KEY_C, List.class);

    /**
     * SecurityLogController publishes the log count through INTEGER_B and signals CONFIG_A after
     * logs are deleted.
     */
    public static final CommandType<Integer> INTEGER_B = newDataRequest(ProtectionSettingKeys.INTEGER_KEY_B, Integer.class);

    public static final CommandType<ConfigValue> CONFIG_A = newDefaultRequest(ProtectionSettingKeys.CONFIG_KEY_A);

    public static final CommandType<ConfigValue> CONFIG_B = newDefaultRequest(ProtectionSettingKeys.CONFIG_KEY_B);

    public static final CommandType<ConfigValue> CONFIG_C = newDefaultRequest(ProtectionSettingKeys.CONFIG_KEY_C);

    /**
     * Posted when an app scanned before its installation was found clean (SecurityScanFragment).
     * A named entry of its own: no key of the list above shows it.
     */
    public static final CommandType<ConfigValue> CLEAN_INSTALL_SCAN = newDefaultRequest("CLEAN_INSTALL_SCAN");

    /**
     * Whether ThreatsNotifier keeps a finished scan result (set when it keeps one, cleared at scan
     * start and when the result is closed). A named entry of its own, as the code names it.
     */
    public static final ItemSource3<Boolean> I = newLegacyRequestWithDefault("SCAN_RESULT_KEPT", Boolean.class, false);

    /**
     * Posted by ThreatsNotifier when its kept result changed (filters reapplied, threats resolved),
     * so readers fetch it again. A named entry of its own, as the code names it.
     */
    public static final CommandType<ConfigValue> J = newDefaultRequest("SCAN_RESULT_CHANGED");

    /**
     * The quarantined entries and their number, as the quarantine handler last reported them
     * (QuarantineRestoreController). Named entries of their own: no key of the list above shows them.
     */
    public static final ItemSource3<List> quarantineItems = newLegacyRequest("QUARANTINE_ITEMS", List.class);
    public static final ItemSource3<Integer> quarantineCount = newLegacyRequest("QUARANTINE_COUNT", Integer.class);
}

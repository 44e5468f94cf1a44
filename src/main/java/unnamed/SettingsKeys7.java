/*
 * Declares the typed command keys of the protection-state feature, each built by KeyFactory2 from
 * a name string in SettingsKeysContract. The factory method decides the key's shape: withResult
 * carries only a result type, withArgument only an argument type, withArgumentAndResult both, and
 * withoutData or empty neither. ConfigValue fills whichever type slot the factory leaves unused.
 * Handlers bind to keys through these contract strings, as ProtectionStateController does.
 */
package unnamed;

public class SettingsKeys7 extends PropertyKeys3 {

    /**
     * In Setting<A, R>, the first type is the argument and the second the result. For example,
     * stateToId takes a StateEnum, and stateFromId returns one.
     */
    public static final Setting<ConfigValue, StateEnum> stateFromId
            = KeyFactory2.withResult(SettingsKeysContract.stateFromIdKey, StateEnum.class);

    public static final Setting<StateEnum, ConfigValue> stateToId
            = KeyFactory2.withArgument(SettingsKeysContract.stateToIdKey, StateEnum.class);

    public static final Setting<ConfigValue, Boolean> flagFromId
            = KeyFactory2.withResult(SettingsKeysContract.flagFromIdKey, Boolean.class);

    public static final Setting<Boolean, ConfigValue> flagToId
            = KeyFactory2.withArgument(SettingsKeysContract.flagToIdKey, Boolean.class);

    public static final Setting<Boolean, ConfigValue> enabledToId
            = KeyFactory2.withArgument(SettingsKeysContract.enabledToIdKey, Boolean.class);

    public static final Setting<ConfigValue, Boolean> enabledFromId
            = KeyFactory2.withResult(SettingsKeysContract.enabledFromIdKey, Boolean.class);

    public static final Setting<Boolean, ConfigValue> activeToId
            = KeyFactory2.withArgument(SettingsKeysContract.activeToIdKey, Boolean.class);

    public static final Setting<String, Boolean> namedFlagFromName
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.namedFlagFromNameKey, String.class, Boolean.class);

    public static final Setting<String, Boolean> namedAltFromName
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.namedAltFromNameKey, String.class, Boolean.class);

    public static final Setting<String, ConfigValue> nameToId
            = KeyFactory2.withArgument(SettingsKeysContract.nameToIdKey, String.class);

    public static final Setting<ConfigValue, Boolean> activeFromId
            = KeyFactory2.withResult(SettingsKeysContract.activeFromIdKey, Boolean.class);

    public static final Setting<String, ActionType> actionFromName
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.actionFromNameKey, String.class, ActionType.class);

    public static final Setting<AccountInfo, ConfigValue> levelToId
            = KeyFactory2.withArgument(SettingsKeysContract.levelToIdKey, AccountInfo.class);

    public static final Setting<ConfigValue, AccountInfo> levelFromId
            = KeyFactory2.withResult(SettingsKeysContract.levelFromIdKey, AccountInfo.class);

    /**
     * ProtectionStateController.getSummary answers this key with (checks without a problem,
     * supported checks).
     */
    public static final Setting<ConfigValue, SizePair> summaryFromId
            = KeyFactory2.withResult(SettingsKeysContract.summaryFromIdKey, SizePair.class);

    /**
     * screenFlagFromState is answered by isEnabled, and otherFlagFromState by isPending, which
     * returns the check's isSupported.
     */
    public static final Setting<CheckType, Boolean> screenFlagFromState
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.screenFlagFromStateKey, CheckType.class, Boolean.class);

    public static final Setting<CheckType, Boolean> otherFlagFromState
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.otherFlagFromStateKey, CheckType.class, Boolean.class);

    /**
     * The on and off keys reach enableProtection and disableProtection, which set the check's flag
     * and then refresh it.
     */
    public static final Setting<CheckType, ConfigValue> onStateToId
            = KeyFactory2.withArgument(SettingsKeysContract.onStateToIdKey, CheckType.class);

    public static final Setting<CheckType, ConfigValue> offStateToId
            = KeyFactory2.withArgument(SettingsKeysContract.offStateToIdKey, CheckType.class);

    /**
     * getStatusInfo answers this key with the check's ToggleState.
     */
    public static final Setting<CheckType, ToggleState> statsFromState
            = KeyFactory2.withArgumentAndResult(SettingsKeysContract.statsFromStateKey, CheckType.class, ToggleState.class);

    /**
     * hasActiveUnconfirmed answers this key: true if any check has a problem and is not read-only.
     */
    public static final Setting<ConfigValue, Boolean> boolFromId
            = KeyFactory2.withResult(SettingsKeysContract.boolFromIdKey, Boolean.class);

    /**
     * This key carries no data, and its handler is resetAll.
     */
    public static final Setting<ConfigValue, ConfigValue> identityKey
            = KeyFactory2.withoutData(SettingsKeysContract.identityKeyKey);

    /**
     * The five letter keys differ only in their contract string, and each returns a
     * ThreatSeverity.
     */
    public static final Setting<ConfigValue, ThreatSeverity> keyAToId
            = KeyFactory2.withResult(SettingsKeysContract.keyAToIdKey, ThreatSeverity.class);

    public static final Setting<ConfigValue, ThreatSeverity> keyBToId
            = KeyFactory2.withResult(SettingsKeysContract.keyBToIdKey, ThreatSeverity.class);

    public static final Setting<ConfigValue, ThreatSeverity> keyCToId
            = KeyFactory2.withResult(SettingsKeysContract.keyCToIdKey, ThreatSeverity.class);

    public static final Setting<ConfigValue, ThreatSeverity> keyDToId
            = KeyFactory2.withResult(SettingsKeysContract.keyDToIdKey, ThreatSeverity.class);

    public static final Setting<ConfigValue, ThreatSeverity> keyEToId
            = KeyFactory2.withResult(SettingsKeysContract.keyEToIdKey, ThreatSeverity.class);

    /**
     * tokenKey and identityKeyAlt are built with empty rather than withoutData; what that changes
     * is decided inside KeyFactory2.
     */
    public static final Setting<ConfigValue, ConfigValue> tokenKey
            = KeyFactory2.empty(SettingsKeysContract.tokenKeyKey);

    public static final Setting<StateReason, ConfigValue> deviceStateToId =
            KeyFactory2.withArgument(SettingsKeysContract.deviceStateToIdKey, StateReason.class);

    public static final Setting<ConfigValue, ConfigValue> identityKeyAlt
            = KeyFactory2.empty(SettingsKeysContract.identityKeyAltKey);

    /**
     * Definicia klucov pre konkretnu inicializaciu vsetkych vyssie popisanych klucov.
     */
    public interface SettingsKeysContract extends PropertyKeys3.KeyNames {
        String stateFromIdKey = "${850}";
        String stateToIdKey = "${851}";
        String flagFromIdKey = "${852}";
        String flagToIdKey = "${853}";
        String enabledToIdKey = "${854}";
        String enabledFromIdKey = "${855}";
        String activeToIdKey = "${856}";
        String namedFlagFromNameKey = "${857}";
        String namedAltFromNameKey = "${858}";
        String nameToIdKey = "${859}";
        String activeFromIdKey = "${860}";
        String actionFromNameKey = "${861}";
        String levelToIdKey = "${862}";
        String levelFromIdKey = "${863}";
        String screenFlagFromStateKey = "${864}";
        String otherFlagFromStateKey = "${865}";
        String onStateToIdKey = "${866}";
        String offStateToIdKey = "${867}";
        String summaryFromIdKey = "${868}";
        String statsFromStateKey = "${869}";
        String boolFromIdKey = "${870}";
        String identityKeyKey = "${871}";
        String keyAToIdKey = "${872}";
        String keyBToIdKey = "${873}";
        String keyCToIdKey = "${874}";
        String keyDToIdKey = "${875}";
        String keyEToIdKey = "${876}";
        String tokenKeyKey = "${877}";
        String deviceStateToIdKey = "${878}";
        String identityKeyAltKey = "${879}";
    }
}

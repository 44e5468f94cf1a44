/*
 * Declares the settings keys as static Setting fields, each built by KeyRegistry from a key string
 * in StringKeys. Five use createWithOutput with the class of their value. The other five use
 * createWithoutData and keep ConfigValue as both type arguments.
 */
package unnamed;

public class AppLockSettingKeys extends KeyRegistry {
    /**
     * The key strings come from StringKeys. They are compile-time constants, so each is in place
     * before these static initializers run.
     */
    public static final Setting<ConfigValue, PremiumState> typeSetting = KeyRegistry.createWithOutput(StringKeys.typeKey, PremiumState.class);
    public static final Setting<ConfigValue, ScanStatusController.State> actionSetting = KeyRegistry.createWithOutput(StringKeys.actionKey, ScanStatusController.State.class);
    public static final Setting<ConfigValue, ConfigValue> packageSetting = KeyRegistry.createWithoutData(StringKeys.packageKey);
    public static final Setting<ConfigValue, Boolean> enabledSetting = KeyRegistry.createWithOutput(StringKeys.enabledKey, Boolean.class);
    public static final Setting<ConfigValue, ThreatSeverity2.Level> resultSetting = KeyRegistry.createWithOutput(StringKeys.resultKey, ThreatSeverity2.Level.class);
    public static final Setting<ConfigValue, PeriodicEvent> stateSetting = KeyRegistry.createWithOutput(StringKeys.stateKey, PeriodicEvent.class);
    public static final Setting<ConfigValue, ConfigValue> timeoutSetting = KeyRegistry.createWithoutData(StringKeys.timeoutKey);
    public static final Setting<ConfigValue, ConfigValue> delaySetting = KeyRegistry.createWithoutData(StringKeys.delayKey);
    public static final Setting<ConfigValue, ConfigValue> stepSetting = KeyRegistry.createWithoutData(StringKeys.stepKey);
    public static final Setting<ConfigValue, ConfigValue> intervalSetting = KeyRegistry.createWithoutData(StringKeys.intervalKey);

    /**
     * Interface fields are implicitly public static final. Each key is therefore one shared
     * constant, used both by the settings above and by any code that needs the raw key.
     */
    public interface StringKeys {
        String typeKey = "${729}";
        String actionKey = "${730}";
        String packageKey = "${731}";
        String enabledKey = "${732}";
        String resultKey = "${733}";
        String stateKey = "${734}";
        String timeoutKey = "${735}";
        String delayKey = "${737}";
        String stepKey = "${738}";
        String intervalKey = "${739}";
    }
}

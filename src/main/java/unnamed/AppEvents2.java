package unnamed;

/**
 * Events of the antivirus' on-access scan and quarantine. Handlers declared in this class listen to
 * the app events PreferenceKeys2.EventNames names (storage and package changes, screen state,
 * periodic analysis), to FeatureSettings3's scan events and to these keys. The handlers' lookup
 * (MethodHookFinder.resolveModule) reads this class's public fields, inherited ones included, so
 * it extends FeatureSettings3 (which extends PreferenceKeys2) for those keys to be found.
 */
public class AppEvents2 extends FeatureSettings3 {

    public interface KeyNames {
        /**
         * The same key as PreferenceKeys2.EventNames.booleanSetting6.
         */
        String ON_ACCESS_SCAN_SWITCH_NAME = "${1567}";
        String QUARANTINE_CHANGED_NAME = "QUARANTINE_CHANGED";
    }

    /**
     * Switches the on-access scan on or off (the listener setting of its enablement controller).
     */
    public static final Setting<Boolean, ConfigValue> booleanSetting6 = KeyRegistry.createWithInput(KeyNames.ON_ACCESS_SCAN_SWITCH_NAME, Boolean.class);

    /**
     * The quarantine changed: files were quarantined, restored or removed.
     */
    public static final CommandType<ConfigValue> emptySettingFive = newDefaultRequest(KeyNames.QUARANTINE_CHANGED_NAME);
}

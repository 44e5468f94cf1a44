/*
 * Holds seven command keys for threat scan data, each made by RequestFactory from a name in the
 * nested interface. Five are data requests bound to the payload class they carry. The threat
 * action and reset keys are default requests typed to ConfigValue.
 */
package unnamed;

public class ThreatScanSettings extends PreferenceKeys2 {
    public final static CommandType<ResourceIdMap> threatInfoKey = RequestFactory.newDataRequest(ThreatScanSettingKeys.threatInfoKeyName, ResourceIdMap.class);

    public final static CommandType<String> packageNameKey = RequestFactory.newDataRequest(ThreatScanSettingKeys.packageNameKeyName, String.class);

    public final static CommandType<ViewOptions> threatStatusKey = RequestFactory.newDataRequest(ThreatScanSettingKeys.threatStatusKeyName, ViewOptions.class);

    /**
     * No payload class is passed here, unlike the data requests.
     */
    public final static CommandType<ConfigValue> threatActionKey = RequestFactory.newDefaultRequest(ThreatScanSettingKeys.threatActionKeyName);

    public final static CommandType<Boolean> enabledKey = RequestFactory.newDataRequest(ThreatScanSettingKeys.enabledKeyName, Boolean.class);

    public final static CommandType<ConfigValue> resetKey = RequestFactory.newDefaultRequest(ThreatScanSettingKeys.resetKeyName);

    public final static CommandType<NotificationAction2> scanModeKey = RequestFactory.newDataRequest(ThreatScanSettingKeys.scanModeKeyName, NotificationAction2.class);

    /**
     * Supplies the name for each key above, one name per key.
     */
    public interface ThreatScanSettingKeys extends EventNames {
        public final static String threatInfoKeyName = "${962}";
        public final static String threatStatusKeyName = "${963}";
        public final static String packageNameKeyName = "${964}";
        public final static String threatActionKeyName = "${965}";
        public final static String enabledKeyName = "${966}";
        public final static String resetKeyName = "${967}";
        public final static String scanModeKeyName = "${968}";
    }
}

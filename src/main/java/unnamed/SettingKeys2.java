/*
 * Declares four command types built with the inherited factory methods, each keyed by one of the
 * nested string constants. The first two are data requests typed with ScanResult3 and
 * ExternalMediaInfo; the last two come from newDefaultRequest and yield ConfigValue.
 */
package unnamed;

public class SettingKeys2 extends RequestFactory {

    public interface StringKeys {
        String primaryKey = "${466}";
        String secondaryKey = "${467}";
        String tertiaryKey = "${468}";
        String quaternaryKey = "${469}";
    }

    public static final CommandType<ScanResult3> primarySetting = newDataRequest(StringKeys.primaryKey, ScanResult3.class);

    public static final CommandType<ExternalMediaInfo> secondarySetting = newDataRequest(StringKeys.secondaryKey, ExternalMediaInfo.class);

    public static final CommandType<ConfigValue> tertiarySetting = newDefaultRequest(StringKeys.tertiaryKey);

    public static final CommandType<ConfigValue> quaternarySetting = newDefaultRequest(StringKeys.quaternaryKey);
}

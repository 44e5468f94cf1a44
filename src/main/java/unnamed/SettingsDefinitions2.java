/*
 * Declares command types for settings that extend the antiphishing ones, each bound to one key
 * string from Keys. Those built with newDefaultRequest carry ConfigValue, and those from
 * newDataRequest carry the named class: DetectionResult, Integer or StateReason. START_COMMAND
 * alone uses a literal name instead of a Keys entry.
 */
package unnamed;

public class SettingsDefinitions2 extends AntiphishingSettings {

    public interface Keys extends AntiphishingSettings.SettingKeys {
        String firstKey = "${882}";
        String secondKey = "${883}";
        String thirdKey = "${884}";
        String fourthKey = "${885}";
        String fifthKey = "${886}";
        String sixthKey = "${887}";
        String seventhKey = "${888}";
        String eighthKey = "${889}";
    }

    /**
     * Each Keys entry is used by exactly one command type, in the same order as the interface.
     */
    public static final CommandType<ConfigValue> firstStringSetting = RequestFactory.newDefaultRequest(Keys.firstKey);
    public static final CommandType<DetectionResult> detectionResultSetting = RequestFactory.newDataRequest(Keys.secondKey, DetectionResult.class);
    public static final CommandType<ConfigValue> secondStringSetting = RequestFactory.newDefaultRequest(Keys.thirdKey);
    public static final CommandType<Integer> integerSetting = RequestFactory.newDataRequest(Keys.fourthKey, Integer.class);
    public static final CommandType<ConfigValue> thirdStringSetting = RequestFactory.newDefaultRequest(Keys.fifthKey);
    public static final CommandType<StateReason> deviceStateSetting = RequestFactory.newDataRequest(Keys.sixthKey, StateReason.class);
    public static final CommandType<ConfigValue> fourthStringSetting = RequestFactory.newDefaultRequest(Keys.seventhKey);
    public static final CommandType<ConfigValue> fifthStringSetting = RequestFactory.newDefaultRequest(Keys.eighthKey);
    // Posted by StartupCheckHandler with the value 3 while anti-theft is on; its anonymised name is not known.
    public static final CommandType<Integer> START_COMMAND = RequestFactory.newDataRequest("START_COMMAND", Integer.class);
}

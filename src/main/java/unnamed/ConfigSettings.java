/*
 * Declares two default requests and a key interface whose constants repeat the same two strings.
 */
package unnamed;

public class ConfigSettings extends RequestFactory {
    public static final CommandType<ConfigValue> firstSetting = newDefaultRequest("${762}");
    public static final CommandType<ConfigValue> secondSetting = newDefaultRequest("${763}");

    public interface SettingKeys {
        String FIRST_KEY = "${762}";
        String SECOND_KEY = "${763}";
    }
}

/*
 * Declares two command types named by the Keys constants: listKey, built with newDataRequest and
 * typed to List, and settingKey, built with newDefaultRequest and carrying a ConfigValue.
 */
package unnamed;

import java.util.List;

public class SettingKeys extends RequestFactory {
    public static final CommandType<List> listKey = RequestFactory.newDataRequest(Keys.LIST_KEY_NAME, List.class);
    public static final CommandType<ConfigValue> settingKey = RequestFactory.newDefaultRequest(Keys.SETTING_KEY_NAME);

    public interface Keys {
        public static final String LIST_KEY_NAME = "${474}";
        public static final String SETTING_KEY_NAME = "${475}";
    }
}

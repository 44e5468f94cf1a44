/*
 * Declares three setting keys: two default requests typed to ConfigValue, and one legacy request
 * for a raw List whose default is null.
 */
package unnamed;

import java.util.List;

public class SettingKeys4 extends PreferenceKeys2 {

    public interface Keys extends EventNames {
        String KEY_PRIMARY = "${282}";
        String KEY_SECONDARY = "${283}";
        String KEY_LIST = "${284}";
    }

    public static final CommandType<ConfigValue> sPrimaryKey = RequestFactory.newDefaultRequest(Keys.KEY_PRIMARY);

    public static final CommandType<ConfigValue> sSecondaryKey = RequestFactory.newDefaultRequest(Keys.KEY_SECONDARY);

    public static final ItemSource3<List> sListKey =
            RequestFactory.newLegacyRequestWithDefault(Keys.KEY_LIST, List.class, null);
}

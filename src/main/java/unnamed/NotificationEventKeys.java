/*
 * Defines five setting keys: three bound to Pair, one to ItemPosition, and one created without a
 * value class. Their key strings are grouped in the nested EventKeys interface.
 */
package unnamed;

import android.util.Pair;

public class NotificationEventKeys extends KeyFactory2 {
    public static final Setting<Pair, ConfigValue> FIRST_PAIR_EVENT = typedKey(EventKeys.KEY_ONE, Pair.class);
    public static final Setting<Pair, ConfigValue> SECOND_PAIR_EVENT = typedKey(EventKeys.KEY_TWO, Pair.class);
    public static final Setting<ItemPosition, ConfigValue> SCREEN_EVENT = typedKey(EventKeys.KEY_FOUR, ItemPosition.class);
    public static final Setting<Pair, ConfigValue> THIRD_PAIR_EVENT = typedKey(EventKeys.KEY_THREE, Pair.class);
    public static final Setting<ConfigValue, ConfigValue> PAIR_ACTION_EVENT = simpleKey(EventKeys.KEY_FIVE);

    /**
     * Interface fields are implicitly public static final, so these act as plain string constants.
     */
    public interface EventKeys {
        String KEY_FIVE = "${772}";
        String KEY_FOUR = "${771}";
        String KEY_ONE = "${768}";
        String KEY_THREE = "${770}";
        String KEY_TWO = "${769}";
    }
}

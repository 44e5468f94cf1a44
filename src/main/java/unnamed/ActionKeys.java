/*
 * Declares three static settings, each built with createWithoutData from the matching string
 * constant in the nested Keys interface.
 */
package unnamed;

public class ActionKeys extends KeyRegistry {
    static final public Setting<ConfigValue, ConfigValue> firstAction = createWithoutData(Keys.firstKey);
    static final public Setting<ConfigValue, ConfigValue> secondAction = createWithoutData(Keys.secondKey);
    static final public Setting<ConfigValue, ConfigValue> thirdAction = createWithoutData(Keys.thirdKey);

    /**
     * Interface fields are implicitly public static final, so these keys are compile-time
     * constants shared by the settings above.
     */
    public interface Keys {
        String firstKey = "${1198}";
        String secondKey = "${1199}";
        String thirdKey = "${1200}";
    }
}

/*
 * Defines typed Setting keys created through KeyRegistry, plus an interface that repeats each key
 * string as a plain constant. Most keys form pairs on consecutive key strings: an Out key with a
 * Java type first and ConfigValue second, then an In key with the same two types swapped.
 */
package unnamed;

import java.util.List;

public class SettingsDefinitions extends SettingKeys3 {

    /**
     * Every key string here also appears as a constant in SettingsKeys below, so a change must be
     * made in both places. Keys made by createWithInput take the value type as the first type argument, and keys
     * made by createWithOutput take it as the second.
     */
    public static final Setting<Boolean, ConfigValue> enabledOutKey = KeyRegistry.createWithInput("${223}", Boolean.class);

    /**
     * Mirror of enabledOutKey: the same Boolean and ConfigValue type arguments in swapped order,
     * on the next key string.
     */
    public static final Setting<ConfigValue, Boolean> enabledInKey = KeyRegistry.createWithOutput("${224}", Boolean.class);

    /**
     * Both type arguments are ConfigValue, so this key stands alone instead of forming a pair.
     */
    public static final Setting<ConfigValue, ConfigValue> payloadKey = KeyRegistry.createWithInput("${225}", ConfigValue.class);

    public static final Setting<Boolean, ConfigValue> disabledOutKey = KeyRegistry.createWithInput("${226}", Boolean.class);

    public static final Setting<ConfigValue, Boolean> disabledInKey = KeyRegistry.createWithOutput("${227}", Boolean.class);

    public static final Setting<String, ConfigValue> textOutKey = KeyRegistry.createWithInput("${228}", String.class);

    public static final Setting<TaskRecord, ConfigValue> contactOutKey = KeyRegistry.createWithInput("${229}", TaskRecord.class);

    /**
     * Has the same types as contactOutKey; only the key string tells the two apart.
     */
    public static final Setting<TaskRecord, ConfigValue> contactAltOutKey = KeyRegistry.createWithInput("${230}", TaskRecord.class);

    /**
     * Raw List type, so the compiler does not check element types.
     */
    public static final Setting<List, ConfigValue> listOutKey = KeyRegistry.createWithInput("${231}", List.class);

    public static final Setting<String, ConfigValue> nameOutKey = KeyRegistry.createWithInput("${232}", String.class);

    public static final Setting<String, ConfigValue> titleOutKey = KeyRegistry.createWithInput("${233}", String.class);

    public static final Setting<Boolean, ConfigValue> activeOutKey = KeyRegistry.createWithInput("${234}", Boolean.class);

    /**
     * Pairs with activeOutKey the same way enabledInKey pairs with enabledOutKey.
     */
    public static final Setting<ConfigValue, Boolean> activeInKey = KeyRegistry.createWithOutput("${235}", Boolean.class);

    /**
     * The constants are listed in a different order from the fields above, so match them by string
     * value, not by position.
     */
    public interface SettingsKeys extends KeyNames {

        public static final String LIST_OUT = "${231}";

        public static final String NAME_OUT = "${232}";

        public static final String TITLE_OUT = "${233}";

        public static final String ACTIVE_OUT = "${234}";

        public static final String ACTIVE_IN = "${235}";

        public static final String ENABLED_OUT = "${223}";

        public static final String ENABLED_IN = "${224}";

        public static final String PAYLOAD = "${225}";

        public static final String DISABLED_OUT = "${226}";

        public static final String DISABLED_IN = "${227}";

        public static final String TEXT_OUT = "${228}";

        public static final String CONTACT_OUT = "${229}";

        public static final String CONTACT_ALT_OUT = "${230}";
    }
}

/*
 * Declares typed keys that KeyFactoryBase builds from the names in StringKeys. flagKey is a
 * Boolean value key, nameKey and valueKey are plain ConfigValue keys, and the other six are input
 * keys typed to ActivationEvent. Each key is created once, when the class initializes.
 */
package unnamed;

public class PreferenceKeys extends KeyFactoryBase {
    /**
     * Each key takes the StringKeys constant with its own field name; renaming one side breaks
     * that pairing.
     */
    public static final TypedKey<ConfigValue, Boolean> flagKey = KeyFactoryBase.createValueKey(StringKeys.flagKey, Boolean.class);

    public static final TypedKey<ActivationEvent, ConfigValue> sectionKey = KeyFactoryBase.createInputKey(StringKeys.sectionKey, ActivationEvent.class);

    public static final TypedKey<ConfigValue, ConfigValue> nameKey = KeyFactoryBase.createKey(StringKeys.nameKey);

    public static final TypedKey<ConfigValue, ConfigValue> valueKey = KeyFactoryBase.createKey(StringKeys.valueKey);

    public static final TypedKey<ActivationEvent, ConfigValue> listKey = KeyFactoryBase.createInputKey(StringKeys.listKey, ActivationEvent.class);

    public static final TypedKey<ActivationEvent, ConfigValue> itemKey = KeyFactoryBase.createInputKey(StringKeys.itemKey, ActivationEvent.class);

    public static final TypedKey<ActivationEvent, ConfigValue> groupKey = KeyFactoryBase.createInputKey(StringKeys.groupKey, ActivationEvent.class);

    public static final TypedKey<ActivationEvent, ConfigValue> optionKey = KeyFactoryBase.createInputKey(StringKeys.optionKey, ActivationEvent.class);

    public static final TypedKey<ActivationEvent, ConfigValue> settingKey = KeyFactoryBase.createInputKey(StringKeys.settingKey, ActivationEvent.class);

    /**
     * Compile-time string constants, so they are inlined wherever they are read.
     */
    public interface StringKeys {
        String flagKey = "${714}";
        String sectionKey = "${715}";
        String nameKey = "${716}";
        String valueKey = "${717}";
        String listKey = "${718}";
        String itemKey = "${719}";
        String groupKey = "${720}";
        String optionKey = "${721}";
        String settingKey = "${722}";
    }
}

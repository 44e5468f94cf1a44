/*
 * Declares four shared converter settings, each made by a KeyRegistry factory from its key and,
 * where one side is not ConfigValue, that side's Class: Integer or String in, Integer out, or none
 * for identity.
 */
package unnamed;

public class ConverterRegistry extends KeyRegistry {

    public static final Setting<ConfigValue, ConfigValue> identityConverter = KeyRegistry.createWithoutData(ConverterKeys.identityKey);
    public static final Setting<Integer, ConfigValue> integerToValueConverter = KeyRegistry.createWithInput(ConverterKeys.integerToValueKey, Integer.class);

    public static final Setting<ConfigValue, Integer> valueToIntegerConverter = KeyRegistry.createWithOutput(ConverterKeys.valueToIntegerKey, Integer.class);

    public static final Setting<String, ConfigValue> stringToValueConverter = KeyRegistry.createWithInput(ConverterKeys.stringToValueKey, String.class);

    /**
     * Key strings the factories above receive, one per converter.
     */
    public interface ConverterKeys {

        String identityKey = "${1664}";

        String valueToIntegerKey = "${1665}";

        String integerToValueKey = "${1666}";

        String stringToValueKey = "${1667}";
    }
}

/*
 * Declares typed settings. PropertyKeys holds the string keys, and each static field pairs one key
 * with a value class through the inherited createWithOutput or createWithInput factory. The fields
 * are initialized when the class loads, so each factory call runs once per key.
 */
package unnamed;

import java.util.Date;

public class PropertyDefinitions2 extends KeyRegistry {

    public interface PropertyKeys {

        /**
         * Each key constant feeds exactly one definition below, and the field names mirror the key
         * names.
         */
        String objectKey = "${1316}";
        String dateKey = "${1317}";
        String integerKey = "${1319}";
        String booleanKey = "${1320}";
        String secondBooleanKey = "${1321}";
        String thirdBooleanKey = "${1322}";
        String charSequenceKey = "${1323}";
        String stringKey = "${1325}";
        String reverseStringKey = "${1326}";
    }

    /**
     * These are typed definitions built with the inherited createWithOutput helper. The class argument
     * must match the declared value type.
     */
    public static final Setting<ConfigValue, LicenseState> objectProperty = createWithOutput(PropertyKeys.objectKey, LicenseState.class);
    public static final Setting<ConfigValue, Date> dateProperty = createWithOutput(PropertyKeys.dateKey, Date.class);
    public static final Setting<ConfigValue, Integer> integerProperty = createWithOutput(PropertyKeys.integerKey, Integer.class);
    /**
     * These three boolean settings share a value type and are told apart only by their distinct
     * keys.
     */
    public static final Setting<ConfigValue, Boolean> booleanProperty = createWithOutput(PropertyKeys.booleanKey, Boolean.class);
    public static final Setting<ConfigValue, Boolean> secondBooleanProperty = createWithOutput(PropertyKeys.secondBooleanKey, Boolean.class);
    public static final Setting<ConfigValue, Boolean> thirdBooleanProperty = createWithOutput(PropertyKeys.thirdBooleanKey, Boolean.class);
    public static final Setting<ConfigValue, CharSequence> charSequenceProperty = createWithOutput(PropertyKeys.charSequenceKey, CharSequence.class);
    public static final Setting<ConfigValue, String> stringProperty = createWithOutput(PropertyKeys.stringKey, String.class);
    /**
     * This one is built with createWithInput, so its type parameters are swapped: String first,
     * ConfigValue second.
     */
    public static final Setting<String, ConfigValue> reversePropertyDefinition = createWithInput(PropertyKeys.reverseStringKey, String.class);

}

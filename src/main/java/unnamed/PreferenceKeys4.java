/*
 * Declares fourteen setting keys, turning each name in KeyConstants into one static Setting
 * through a KeyRegistry factory. The factory chosen fixes the two type arguments. ConfigValue
 * fills whichever side the factory is given no class for.
 */
package unnamed;

import java.util.List;

public class PreferenceKeys4 extends LockEvents {

    /**
     * Extends LockEvents.Keys, so code that reaches names through this interface also sees the
     * inherited constants.
     */
    public interface KeyConstants extends LockEvents.Keys {
        String STRING_KEY_NAME = "${254}";
        String STRING_BOOLEAN_KEY_NAME = "${255}";
        String KEY_A_NAME = "${256}";
        String ENUM_LIST_KEY_NAME = "${257}";
        String LIST_KEY_NAME = "${258}";
        String INTEGER_ENUM_KEY_NAME = "${259}";
        String KEY_B_NAME = "${260}";
        String KEY_C_NAME = "${261}";
        String KEY_D_NAME = "${262}";
        String INTEGER_KEY_NAME = "${263}";
        String LIST_VALUE_KEY_NAME = "${264}";
        String KEY_E_NAME = "${265}";
        String BOOLEAN_ENUM_KEY_NAME = "${266}";
        String BOOLEAN_KEY_NAME = "${267}";
    }

    /**
     * createWithInput is given only the first class, giving Setting<X, ConfigValue>; here X is
     * String.
     */
    public static final Setting<String, ConfigValue> stringKey = KeyRegistry.createWithInput(KeyConstants.STRING_KEY_NAME, String.class);
    public static final Setting<String, Boolean> stringBooleanKey = KeyRegistry.create(KeyConstants.STRING_BOOLEAN_KEY_NAME, String.class, Boolean.class);
    /**
     * createWithOutput is the reverse: only the second class is given, so the first argument is
     * ConfigValue. List is raw here, so element types go unchecked.
     */
    public static final Setting<ConfigValue, List> listKey = KeyRegistry.createWithOutput(KeyConstants.LIST_KEY_NAME, List.class);
    /**
     * create takes both classes and types both arguments; here an Integer pairs with a
     * ContactsGroupItem.
     */
    public static final Setting<Integer, ContactsGroupItem> integerEnumKey = KeyRegistry.create(KeyConstants.INTEGER_ENUM_KEY_NAME, Integer.class, ContactsGroupItem.class);
    /**
     * createWithoutData takes only the name, so both type arguments are ConfigValue.
     */
    public static final Setting<ConfigValue, ConfigValue> keyA = KeyRegistry.createWithoutData(KeyConstants.KEY_A_NAME);
    public static final Setting<ConfigValue, ConfigValue> keyB = KeyRegistry.createWithoutData(KeyConstants.KEY_B_NAME);
    public static final Setting<ConfigValue, ConfigValue> keyC = KeyRegistry.createWithoutData(KeyConstants.KEY_C_NAME);
    public static final Setting<ConfigValue, ConfigValue> keyD = KeyRegistry.createWithoutData(KeyConstants.KEY_D_NAME);
    public static final Setting<Integer, ConfigValue> integerKey = KeyRegistry.createWithInput(KeyConstants.INTEGER_KEY_NAME, Integer.class);
    public static final Setting<List, ConfigValue> listValueKey = KeyRegistry.createWithInput(KeyConstants.LIST_VALUE_KEY_NAME, List.class);
    public static final Setting<ConfigValue, ConfigValue> keyE = KeyRegistry.createWithoutData(KeyConstants.KEY_E_NAME);
    public static final Setting<CallRecord, Boolean>  booleanEnumKey = KeyRegistry.create(KeyConstants.BOOLEAN_ENUM_KEY_NAME, CallRecord.class, Boolean.class);
    public static final Setting<DirectoryEntry.PermissionScope, List> enumListKey = KeyRegistry.create(KeyConstants.ENUM_LIST_KEY_NAME, DirectoryEntry.PermissionScope.class, List.class);
    public static final Setting<Boolean, ConfigValue> booleanKey = KeyRegistry.createWithInput(KeyConstants.BOOLEAN_KEY_NAME, Boolean.class);
}

/*
 * Declares typed setting keys built by KeyFactory2 from the strings in the nested PropertyKeys
 * interface. There are three factory forms. createWithArgument makes the given class
 * (ActivationEvent2 or List) the first type parameter of Setting, with ConfigValue as the second.
 * createWithResult keeps ConfigValue first and makes the given Boolean class the second. create
 * uses ConfigValue for both. Each constant is paired with one key of the same name plus the _KEY
 * suffix, so adding a setting means adding both.
 */
package unnamed;

import java.util.List;

public class BillingSettings extends EventKeys {

    /**
     * The ActivationEvent2 class passed here fills the first type parameter, so this setting and
     * the other two purchase settings share the same shape.
     */
    public static final Setting<ActivationEvent2, ConfigValue> PURCHASE_PROPERTY =
            KeyFactory2.createWithArgument(PropertyKeys.PURCHASE_PROPERTY_KEY, ActivationEvent2.class);
    /**
     * The raw List class is passed, so this setting's first type parameter carries no element
     * type.
     */
    public static final Setting<List, ConfigValue> LIST_PROPERTY =
            KeyFactory2.createWithArgument(PropertyKeys.LIST_PROPERTY_KEY, List.class);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_ONE =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_ONE_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_TWO =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_TWO_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_THREE =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_THREE_KEY);
    /**
     * The Boolean class passed here fills the second type parameter, while the first stays
     * ConfigValue.
     */
    public static final Setting<ConfigValue, Boolean> FLAG_PROPERTY_ONE =
            KeyFactory2.createWithResult(PropertyKeys.FLAG_PROPERTY_ONE_KEY, Boolean.class);
    public static final Setting<ConfigValue, Boolean> FLAG_PROPERTY_TWO =
            KeyFactory2.createWithResult(PropertyKeys.FLAG_PROPERTY_TWO_KEY, Boolean.class);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_FOUR =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_FOUR_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_FIVE =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_FIVE_KEY);
    public static final Setting<ConfigValue, Boolean> FLAG_PROPERTY_THREE =
            KeyFactory2.createWithResult(PropertyKeys.FLAG_PROPERTY_THREE_KEY, Boolean.class);
    public static final Setting<ConfigValue, Boolean> FLAG_PROPERTY_FOUR =
            KeyFactory2.createWithResult(PropertyKeys.FLAG_PROPERTY_FOUR_KEY, Boolean.class);
    public static final Setting<ActivationEvent2, ConfigValue> PURCHASE_PROPERTY_TWO =
            KeyFactory2.createWithArgument(PropertyKeys.PURCHASE_PROPERTY_TWO_KEY, ActivationEvent2.class);
    public static final Setting<ActivationEvent2, ConfigValue> PURCHASE_PROPERTY_THREE =
            KeyFactory2.createWithArgument(PropertyKeys.PURCHASE_PROPERTY_THREE_KEY, ActivationEvent2.class);
    public static final Setting<ConfigValue, Boolean> FLAG_PROPERTY_FIVE =
            KeyFactory2.createWithResult(PropertyKeys.FLAG_PROPERTY_FIVE_KEY, Boolean.class);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_SIX =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_SIX_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_SEVEN =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_SEVEN_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_EIGHT =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_EIGHT_KEY);
    public static final Setting<ConfigValue, ConfigValue> ACTION_PROPERTY_NINE =
            KeyFactory2.create(PropertyKeys.ACTION_PROPERTY_NINE_KEY);

    // Property keys
    public interface PropertyKeys extends LockEvents.Keys {

        /**
         * The key strings carry consecutive numbers in the ${n} form, one per constant above and
         * in the same order. PropertyKeys extends LockEvents.Keys, so the keys declared there are
         * reachable through this interface too.
         */
        String PURCHASE_PROPERTY_KEY = "${696}";
        String LIST_PROPERTY_KEY = "${697}";
        String ACTION_PROPERTY_ONE_KEY = "${698}";
        String ACTION_PROPERTY_TWO_KEY = "${699}";
        String ACTION_PROPERTY_THREE_KEY = "${700}";
        String FLAG_PROPERTY_ONE_KEY = "${701}";
        String FLAG_PROPERTY_TWO_KEY = "${702}";
        String ACTION_PROPERTY_FOUR_KEY = "${703}";
        String ACTION_PROPERTY_FIVE_KEY = "${704}";
        String FLAG_PROPERTY_THREE_KEY = "${705}";
        String FLAG_PROPERTY_FOUR_KEY = "${706}";
        String PURCHASE_PROPERTY_TWO_KEY = "${707}";
        String PURCHASE_PROPERTY_THREE_KEY = "${708}";
        String FLAG_PROPERTY_FIVE_KEY = "${709}";
        String ACTION_PROPERTY_SIX_KEY = "${710}";
        String ACTION_PROPERTY_SEVEN_KEY = "${711}";
        String ACTION_PROPERTY_EIGHT_KEY = "${712}";
        String ACTION_PROPERTY_NINE_KEY = "${713}";

    }

}

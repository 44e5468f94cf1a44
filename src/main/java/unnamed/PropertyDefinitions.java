/*
 * Declares typed configuration keys built by KeyFactoryBase, each pairing one string from Keys
 * with owner and value types. Five keys belong to AuditItemType, with Boolean, ConfigValue or
 * ToggleState values. intProperty is made by createKey with only the Integer value class.
 * booleanProperty and flagProperty have identical types and differ only in their key string, so
 * those strings must stay distinct.
 */
package unnamed;

public class PropertyDefinitions extends KeyFactoryBase {
    public static final TypedKey<ConfigValue, Integer> intProperty = KeyFactoryBase.createKey(Keys.intPropertyKey, Integer.class);
    public static final TypedKey<AuditItemType, Boolean> booleanProperty = KeyFactoryBase.createTypedKey(Keys.booleanPropertyKey, AuditItemType.class, Boolean.class);
    public static final TypedKey<AuditItemType, ConfigValue> firstObjectProperty = KeyFactoryBase.createConfigKey(Keys.firstObjectPropertyKey, AuditItemType.class);
    public static final TypedKey<AuditItemType, ConfigValue> secondObjectProperty = KeyFactoryBase.createConfigKey(Keys.secondObjectPropertyKey, AuditItemType.class);
    public static final TypedKey<AuditItemType, ToggleState> objectProperty = KeyFactoryBase.createTypedKey(Keys.objectPropertyKey, AuditItemType.class, ToggleState.class);
    public static final TypedKey<AuditItemType, Boolean> flagProperty = KeyFactoryBase.createTypedKey(Keys.flagPropertyKey, AuditItemType.class, Boolean.class);

    public interface Keys {
        String booleanPropertyKey = "${321}";
        String firstObjectPropertyKey = "${322}";
        String secondObjectPropertyKey = "${323}";
        String objectPropertyKey = "${324}";
        String intPropertyKey = "${325}";
        String flagPropertyKey = "${326}";
    }

}

/*
 * Declares the setting keys for this group and a typed Setting descriptor for each, built through
 * KeyFactory2. The descriptors' declared types show the factory pattern: ofInputType(key, X) gives
 * Setting<X, ConfigValue>, ofOutputType(key, X) gives Setting<ConfigValue, X>, ofTypes fixes both
 * parameters, and ofConfigValues and untyped give ConfigValue on both sides.
 */
package unnamed;

public class ScannerSettings extends SettingKeys3 {

    /**
     * Fields of an interface are implicitly public static final, so these key strings act as
     * constants that other code can reference through Keys.
     */
    public interface Keys extends KeyNames {
        String configKey = "${1463}";
        String otherConfigKey = "${1464}";
        @Deprecated String deprecatedKey = "${1465}";
        String stringKey = "${1466}";
        String stringToBooleanKey = "${1467}";
        String integerKey = "${1468}";
        String plainKey = "${1469}";
        String otherPlainKey = "${1470}";
        String booleanKey = "${1471}";
        String booleanFlagKey = "${1472}";
    }

    /**
     * Each descriptor is created once at class initialisation and pairs a key from Keys with its
     * value types.
     */
    public final static Setting<ConfigValue, ConfigValue> configSetting = KeyFactory2.ofInputType(Keys.configKey, ConfigValue.class);
    public final static Setting<Boolean, ConfigValue> booleanSetting = KeyFactory2.ofInputType(Keys.booleanKey, Boolean.class);
    public final static Setting<ConfigValue, Boolean> booleanFlagSetting = KeyFactory2.ofOutputType(Keys.booleanFlagKey, Boolean.class);
    public final static Setting<ConfigValue, ConfigValue> otherConfigSetting = KeyFactory2.ofInputType(Keys.otherConfigKey, ConfigValue.class);
    /**
     * Still kept alongside the other keys and built through untyped, so it has no type checking on
     * either side.
     */
    @Deprecated public final static Setting<ConfigValue, ConfigValue> deprecatedSetting = KeyFactory2.untyped(Keys.deprecatedKey);
    public final static Setting<String, ConfigValue> stringSetting = KeyFactory2.ofInputType(Keys.stringKey, String.class);
    /**
     * The only descriptor whose two type parameters differ from ConfigValue on both sides: it
     * takes a String in and gives a Boolean out.
     */
    public final static Setting<String, Boolean> stringToBooleanSetting = KeyFactory2.ofTypes(Keys.stringToBooleanKey, String.class, Boolean.class);
    public final static Setting<ConfigValue, Integer> integerSetting = KeyFactory2.ofOutputType(Keys.integerKey, Integer.class);
    public final static Setting<ConfigValue, ConfigValue> plainSetting = KeyFactory2.ofConfigValues(Keys.plainKey);
    public final static Setting<ConfigValue, ConfigValue> otherPlainSetting = KeyFactory2.ofConfigValues(Keys.otherPlainKey);
    /**
     * The request ModuleManagerBase.openScreen sends. Named entry (the holder's other
     * members are anonymised, so no existing key can be shown to be it): its own key, after the
     * member's name.
     */
    public final static Setting<ConfigValue, ConfigValue> defaultSetting = KeyFactory2.ofConfigValues("defaultSetting");
}

/*
 * Declares typed setting keys and three Boolean preferences for marketing consent. Each Setting
 * pairs a key name from ConfigKeys with two type parameters, fixed by the classes passed to its
 * KeyRegistry factory. The key names and Setting objects are all created when the class loads;
 * nothing here reads or writes a value.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Typed setting keys.
 */
public class ConfigTypes extends SettingKeys3 {
    /**
     * Holds one key name for each Setting below. Each Setting is created with the matching name,
     * so changing a name here changes the key that its Setting is registered under.
     */
    public interface ConfigKeys extends KeyNames {
        String fragmentPageKeyName = "${971}";
        String resourceIdMapKeyName = "${972}";
        String stringBooleanKeyName = "${973}";
        String listCollectionKeyName = "${974}";
        String listKeyName = "${975}";
        String stringBooleanAltKeyName = "${976}";
        String anyKeyName = "${977}";
        String booleanToValueKeyName = "${978}";
        String valueToBooleanKeyName = "${979}";
        String valueToBooleanAltKeyName = "${980}";
    }

    /**
     * createWithInput is given one class, which fills the first type parameter; the second stays
     * ConfigValue.
     */
    public static final Setting<ResourceIdMap, ConfigValue> resourceIdMapSetting = KeyRegistry.createWithInput(ConfigKeys.resourceIdMapKeyName, ResourceIdMap.class);
    public static final Setting<FragmentPair, ConfigValue> fragmentPageSetting = KeyRegistry.createWithInput(ConfigKeys.fragmentPageKeyName, FragmentPair.class);
    /**
     * create is given two classes, which fill both type parameters in order.
     */
    public static final Setting<String, Boolean> stringBooleanSetting = KeyRegistry.create(ConfigKeys.stringBooleanKeyName, String.class, Boolean.class);
    /**
     * Both type parameters are raw List, so the element types are not checked here.
     */
    public static final Setting<List, List> listSetting = KeyRegistry.create(ConfigKeys.listKeyName, List.class, List.class);
    public static final Setting<List, Collection> listCollectionSetting = KeyRegistry.create(ConfigKeys.listCollectionKeyName, List.class, Collection.class);
    public static final Setting<String, Boolean> stringBooleanAltSetting = KeyRegistry.create(ConfigKeys.stringBooleanAltKeyName, String.class, Boolean.class);
    /**
     * createWithoutData is given no class, so both type parameters are ConfigValue.
     */
    public static final Setting<ConfigValue, ConfigValue> anySetting = KeyRegistry.createWithoutData(ConfigKeys.anyKeyName);
    public static final Setting<Boolean, ConfigValue> booleanToValueSetting = KeyRegistry.createWithInput(ConfigKeys.booleanToValueKeyName, Boolean.class);
    /**
     * createWithOutput is given one class, which fills the second type parameter; the first stays
     * ConfigValue.
     */
    public static final Setting<ConfigValue, Boolean> valueToBooleanSetting = KeyRegistry.createWithOutput(ConfigKeys.valueToBooleanKeyName, Boolean.class);
    public static final Setting<ConfigValue, Boolean> valueToBooleanAltSetting = KeyRegistry.createWithOutput(ConfigKeys.valueToBooleanAltKeyName, Boolean.class);

    /**
     * Whether the user allows marketing notifications: the startup wizard's consent page shows it
     * (marketingNotificationsEnabled) and stores the user's choice (marketingNotificationsConsent),
     * one stored setting under the two names; off until the user allows them. Whether the consent
     * was asked for before is a stored setting of its own name, off until set.
     */
    public static final Preference<Boolean> marketingNotificationsEnabled = SettingKeyFactory.applicationSetting("MARKETING_NOTIFICATIONS_ENABLED", Boolean.class, false);
    /**
     * This is an alias by reference, so any change to the key or default of
     * marketingNotificationsEnabled applies to this name as well.
     */
    public static final Preference<Boolean> marketingNotificationsConsent = marketingNotificationsEnabled;
    public static final Preference<Boolean> marketingConsentRequested = SettingKeyFactory.applicationSetting("MARKETING_CONSENT_REQUESTED", Boolean.class, false);
}

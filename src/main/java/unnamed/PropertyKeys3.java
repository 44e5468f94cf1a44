/*
 * Declares typed Setting keys through four KeyRegistry factories: createWithOutput builds
 * ConfigValue-to-value keys, createWithInput builds value-to-ConfigValue keys, create builds keys
 * whose source and target classes are both given, and createWithoutData builds
 * ConfigValue-to-ConfigValue keys. Each of the first 24 fields takes its name from the matching
 * KeyNames constant, while the last two pass literal strings. All are static final and are built
 * once, in textual order, when the class is initialized.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public class PropertyKeys3 extends KeyRegistry {
    /**
     * Interface fields are implicitly public static final, and these String constants are inlined
     * into every class that uses them, so changing one means recompiling its users.
     */
    public interface KeyNames {
        /**
         * Each constant names exactly one field below, whose name is the constant's name without
         * the Name suffix.
         */
        String stringKeyName = "${169}";
        String booleanKeyName = "${170}";
        String secondBooleanKeyName = "${171}";
        String primarySimProfileToKeyConverterName = "${172}";
        String keyConverterName = "${173}";
        String secondarySimProfileToKeyConverterName = "${174}";
        String integerToSimProfileConverterName = "${175}";
        String listKeyName = "${176}";
        String integerKeyName = "${177}";
        String tertiarySimProfileToKeyConverterName = "${178}";
        String booleanToKeyConverterName = "${179}";
        String primaryConfigEntryToKeyConverterName = "${180}";
        String secondaryConfigEntryToKeyConverterName = "${181}";
        String integerToConfigEntryConverterName = "${182}";
        String secondListKeyName = "${183}";
        String secondIntegerKeyName = "${184}";
        String tertiaryConfigEntryToKeyConverterName = "${185}";
        String flagTypeToBooleanConverterName = "${186}";
        String integerToBooleanConverterName = "${187}";
        String pairToKeyConverterName = "${188}";
        String secondStringKeyName = "${189}";
        String secondKeyConverterName = "${190}";
        String thirdKeyConverterName = "${191}";
        String tertiaryKeyConverterName = "${192}";
    }

    /**
     * createWithOutput passes only the target class, and every key built with it has ConfigValue
     * as its source type.
     */
    public static final Setting<ConfigValue, String> stringKey =
            KeyRegistry.createWithOutput(KeyNames.stringKeyName, String.class);

    public static final Setting<ConfigValue, Boolean> booleanKey =
            KeyRegistry.createWithOutput(KeyNames.booleanKeyName, Boolean.class);

    /**
     * Same type arguments as booleanKey; only the name passed to the factory sets the two apart.
     */
    public static final Setting<ConfigValue, Boolean> secondBooleanKey =
            KeyRegistry.createWithOutput(KeyNames.secondBooleanKeyName, Boolean.class);

    /**
     * Fields built with createWithInput pass only the source class. Their target type is ConfigValue in every
     * case.
     */
    public static final Setting<SimProfile, ConfigValue> primarySimProfileToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.primarySimProfileToKeyConverterName, SimProfile.class);

    /**
     * Fields built with createWithoutData pass no class, and both of their type arguments are ConfigValue.
     */
    public static final Setting<ConfigValue, ConfigValue> keyConverter =
            KeyRegistry.createWithoutData(KeyNames.keyConverterName);

    public static final Setting<SimProfile, ConfigValue> secondarySimProfileToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.secondarySimProfileToKeyConverterName, SimProfile.class);

    /**
     * Fields built with create pass the source class and then the target class, in the same order as
     * the type arguments.
     */
    public static final Setting<Integer, SimProfile> integerToSimProfileConverter =
            KeyRegistry.create(KeyNames.integerToSimProfileConverterName, Integer.class, SimProfile.class);

    /**
     * List.class carries no element type, so this key and secondListKey use the raw List type and
     * the compiler does not check what the lists hold.
     */
    public static final Setting<ConfigValue, List> listKey =
            KeyRegistry.createWithOutput(KeyNames.listKeyName, List.class);

    public static final Setting<ConfigValue, Integer> integerKey =
            KeyRegistry.createWithOutput(KeyNames.integerKeyName, Integer.class);

    public static final Setting<SimProfile, ConfigValue> tertiarySimProfileToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.tertiarySimProfileToKeyConverterName, SimProfile.class);

    /**
     * Boolean is a source here, while booleanKey and secondBooleanKey use it as their target.
     */
    public static final Setting<Boolean, ConfigValue> booleanToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.booleanToKeyConverterName, Boolean.class);

    public static final Setting<ConfigEntry2, ConfigValue> primaryConfigEntryToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.primaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    public static final Setting<ConfigEntry2, ConfigValue> secondaryConfigEntryToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.secondaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    /**
     * The only key with ConfigEntry2 as its target. The three other ConfigEntry2 keys take it as
     * their source and yield ConfigValue, as the SimProfile keys do around
     * integerToSimProfileConverter.
     */
    public static final Setting<Integer, ConfigEntry2> integerToConfigEntryConverter =
            KeyRegistry.create(KeyNames.integerToConfigEntryConverterName, Integer.class, ConfigEntry2.class);

    public static final Setting<ConfigValue, List> secondListKey =
            KeyRegistry.createWithOutput(KeyNames.secondListKeyName, List.class);

    public static final Setting<ConfigValue, Integer> secondIntegerKey =
            KeyRegistry.createWithOutput(KeyNames.secondIntegerKeyName, Integer.class);

    public static final Setting<ConfigEntry2, ConfigValue> tertiaryConfigEntryToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.tertiaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    /**
     * Besides ConfigValue, FlagType and Integer are the only sources mapped to Boolean here.
     */
    public static final Setting<FlagType, Boolean> flagTypeToBooleanConverter =
            KeyRegistry.create(KeyNames.flagTypeToBooleanConverterName, FlagType.class, Boolean.class);

    public static final Setting<Integer, Boolean> integerToBooleanConverter =
            KeyRegistry.create(KeyNames.integerToBooleanConverterName, Integer.class, Boolean.class);

    /**
     * android.util.Pair is used raw for the same reason as List: Pair.class carries no type
     * arguments, so the pair's element types are unchecked.
     */
    public static final Setting<Pair, ConfigValue> pairToKeyConverter =
            KeyRegistry.createWithInput(KeyNames.pairToKeyConverterName, Pair.class);

    public static final Setting<ConfigValue, String> secondStringKey =
            KeyRegistry.createWithOutput(KeyNames.secondStringKeyName, String.class);

    // The wipe that the portal and a trusted contact's SMS ask for (DeviceWipeController).
    public static final Setting<ConfigValue, ConfigValue> secondKeyConverter =
            KeyRegistry.createWithoutData(KeyNames.secondKeyConverterName);

    public static final Setting<ConfigValue, ConfigValue> thirdKeyConverter =
            KeyRegistry.createWithoutData(KeyNames.thirdKeyConverterName);

    /**
     * The last of four createWithoutData keys named from KeyNames. The two that follow pass
     * literal strings, so their names stay out of the KeyNames interface.
     */
    public static final Setting<ConfigValue, ConfigValue> tertiaryKeyConverter =
            KeyRegistry.createWithoutData(KeyNames.tertiaryKeyConverterName);

    // Requested from the debug menu (DebugMenuActions.triggerAntiTheftEvent); its anonymised name is not known and
    // nothing in the tree answers it: an id of its own name.
    public static final Setting<ConfigValue, ConfigValue> antiTheftEvent = KeyRegistry.createWithoutData("ANTI_THEFT_EVENT");
    // Requested by AntiTheftController2 after a portal request or a wipe; its anonymised name is not known.
    public static final Setting<ConfigValue, ConfigValue> PORTAL_SYNC = KeyRegistry.createWithoutData("PORTAL_SYNC");
}

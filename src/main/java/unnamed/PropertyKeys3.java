package unnamed;

import android.util.Pair;

import java.util.List;

public class PropertyKeys3 extends KeyRegistry {
    /**
     * Each field below passes exactly one of these names, and no two fields share a name.
     */
    public interface KeyNames {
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
     * Static fields initialize in declaration order, so the calls into KeyRegistry happen in the
     * order written here.
     */
    public static final Setting<ConfigValue, String> stringKey =
            KeyRegistry.e(KeyNames.stringKeyName, String.class);

    public static final Setting<ConfigValue, Boolean> booleanKey =
            KeyRegistry.e(KeyNames.booleanKeyName, Boolean.class);

    public static final Setting<ConfigValue, Boolean> secondBooleanKey =
            KeyRegistry.e(KeyNames.secondBooleanKeyName, Boolean.class);

    /**
     * Fields built with g pass only the source class. Their target type is ConfigValue in every
     * case.
     */
    public static final Setting<SimProfile, ConfigValue> primarySimProfileToKeyConverter =
            KeyRegistry.g(KeyNames.primarySimProfileToKeyConverterName, SimProfile.class);

    /**
     * Fields built with f pass no class, and both of their type arguments are ConfigValue.
     */
    public static final Setting<ConfigValue, ConfigValue> keyConverter =
            KeyRegistry.f(KeyNames.keyConverterName);

    public static final Setting<SimProfile, ConfigValue> secondarySimProfileToKeyConverter =
            KeyRegistry.g(KeyNames.secondarySimProfileToKeyConverterName, SimProfile.class);

    /**
     * Fields built with c pass the source class and then the target class, in the same order as
     * the type arguments.
     */
    public static final Setting<Integer, SimProfile> integerToSimProfileConverter =
            KeyRegistry.c(KeyNames.integerToSimProfileConverterName, Integer.class, SimProfile.class);

    /**
     * Raw List, so the element type is unchecked and callers must cast the elements themselves.
     */
    public static final Setting<ConfigValue, List> listKey =
            KeyRegistry.e(KeyNames.listKeyName, List.class);

    public static final Setting<ConfigValue, Integer> integerKey =
            KeyRegistry.e(KeyNames.integerKeyName, Integer.class);

    public static final Setting<SimProfile, ConfigValue> tertiarySimProfileToKeyConverter =
            KeyRegistry.g(KeyNames.tertiarySimProfileToKeyConverterName, SimProfile.class);

    public static final Setting<Boolean, ConfigValue> booleanToKeyConverter =
            KeyRegistry.g(KeyNames.booleanToKeyConverterName, Boolean.class);

    public static final Setting<ConfigEntry2, ConfigValue> primaryConfigEntryToKeyConverter =
            KeyRegistry.g(KeyNames.primaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    public static final Setting<ConfigEntry2, ConfigValue> secondaryConfigEntryToKeyConverter =
            KeyRegistry.g(KeyNames.secondaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    public static final Setting<Integer, ConfigEntry2> integerToConfigEntryConverter =
            KeyRegistry.c(KeyNames.integerToConfigEntryConverterName, Integer.class, ConfigEntry2.class);

    public static final Setting<ConfigValue, List> secondListKey =
            KeyRegistry.e(KeyNames.secondListKeyName, List.class);

    public static final Setting<ConfigValue, Integer> secondIntegerKey =
            KeyRegistry.e(KeyNames.secondIntegerKeyName, Integer.class);

    public static final Setting<ConfigEntry2, ConfigValue> tertiaryConfigEntryToKeyConverter =
            KeyRegistry.g(KeyNames.tertiaryConfigEntryToKeyConverterName, ConfigEntry2.class);

    public static final Setting<FlagType, Boolean> flagTypeToBooleanConverter =
            KeyRegistry.c(KeyNames.flagTypeToBooleanConverterName, FlagType.class, Boolean.class);

    public static final Setting<Integer, Boolean> integerToBooleanConverter =
            KeyRegistry.c(KeyNames.integerToBooleanConverterName, Integer.class, Boolean.class);

    /**
     * Raw Pair, so both elements come out typed as Object.
     */
    public static final Setting<Pair, ConfigValue> pairToKeyConverter =
            KeyRegistry.g(KeyNames.pairToKeyConverterName, Pair.class);

    public static final Setting<ConfigValue, String> secondStringKey =
            KeyRegistry.e(KeyNames.secondStringKeyName, String.class);

    public static final Setting<ConfigValue, ConfigValue> secondKeyConverter =
            KeyRegistry.f(KeyNames.secondKeyConverterName);

    public static final Setting<ConfigValue, ConfigValue> thirdKeyConverter =
            KeyRegistry.f(KeyNames.thirdKeyConverterName);

    public static final Setting<ConfigValue, ConfigValue> tertiaryKeyConverter =
            KeyRegistry.f(KeyNames.tertiaryKeyConverterName);
}

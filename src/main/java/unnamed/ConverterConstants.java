package unnamed;

/**
 * Commands of the selected protection module and of the early-access (OEM) protection state; their
 * handlers are ModuleSwitcher and ProtectionStateCommands.
 */
public class ConverterConstants {

    /**
     * Switches to the selected module again.
     */
    public static final Setting<ConfigValue, ConfigValue> kpPassthrough = KeyFactory2.ofConfigValues("${300}");
    public static final Setting<ItemType3, ConfigValue> moduleSelected = KeyFactory2.ofInputType("${301}", ItemType3.class);
    public static final Setting<AppInfoParser, ConfigValue> stateActivated = KeyFactory2.ofInputType("${302}", AppInfoParser.class);
    public static final Setting<ItemType3, ConfigValue> stateChanged = KeyFactory2.ofInputType("${303}", ItemType3.class);

    /**
     * Resets the stored state and turns early access off.
     */
    public static final Setting<ConfigValue, ConfigValue> kpPassthroughAlt = KeyFactory2.ofConfigValues("${304}");
    public static final Setting<ConfigValue, ItemType3> currentState = KeyFactory2.ofOutputType("${305}", ItemType3.class);

    /**
     * Whether early access is on.
     */
    public static final Setting<ConfigValue, Boolean> kpToBoolean = KeyFactory2.ofOutputType("${306}", Boolean.class);
}

package unnamed;

/**
 * Command of a change of the permission items: a permission item added to or removed from its
 * group (ScanRule), handled by PermissionStatusMonitor.
 */
public class PropertyKeys extends KeyFactory2 {
    public static final Setting<ScanRule, ConfigValue> commandKey =
            KeyFactory2.createWithArgument(KeyNames.commandKey, ScanRule.class);
    /**
     * Whether a permission group has no item left to grant (FeatureRouter).
     */
    public static final Setting<CounterState, Boolean> featureUnavailableKey =
            KeyFactory2.ofTypes(KeyNames.featureUnavailableKey, CounterState.class, Boolean.class);

    public interface KeyNames {
        String commandKey = "${958}";
        String featureUnavailableKey = "${959}";
    }
}

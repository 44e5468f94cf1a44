package unnamed;

/**
 * Command of the uninstall protection notification's enable action (TrackingAction); ActivationHandler
 * answers it by asking for device admin.
 */
public class TrackingSettings extends KeyRegistry {

    public static final Setting<ConfigValue, ConfigValue> TRACKING = createWithoutData("TRACKING");
}

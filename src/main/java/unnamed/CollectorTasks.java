package unnamed;

/**
 * Commands of the data collectors.
 */
public class CollectorTasks extends KeyRegistry {
    /** Drops what the collectors have gathered so far. */
    public static final Setting<ConfigValue, ConfigValue> RESET = createWithoutData(Keys.resetKey);

    public interface Keys {
        String resetKey = "COLLECTOR_RESET";
    }
}

package unnamed;

/**
 * Commands of the anti-theft optimization card.
 */
public class CollectorTasks extends KeyRegistry {
    /** Opens the anti-theft optimization page (the card's Details): SecurityNotifications' command. */
    public static final Setting<ConfigValue, ConfigValue> RESET = createWithoutData(Keys.resetKey);

    public interface Keys {
        String resetKey = "COLLECTOR_RESET";
    }
}

package unnamed;

/**
 * Events of the protection state.
 */
public class ProtectionEvents extends RequestFactory {
    /** A protection was turned on or off, or the licence or device state it depends on changed. */
    public static final CommandType<ConfigValue> STATE_CHANGED = newDefaultRequest("PROTECTION_STATE_CHANGED");
}

package unnamed;

/**
 * Anti-theft device state events: the device enters the suspicious state for a reason (unknown
 * SIM, failed passwords, an attempt to remove the device admin), or is unlocked out of it.
 */
public class StateEvents extends RequestFactory {

    public interface Keys {
        String SET_SUSPICIOUS_NAME = "${887}";
        String UNLOCK_NAME = "DEVICE_STATE_UNLOCK";
    }

    /**
     * Carries the reason; the handler reports it to the portal and starts the suspicious-activity
     * task.
     */
    public static final CommandType<StateReason> SET_SUSPICIOUS = newDataRequest(Keys.SET_SUSPICIOUS_NAME, StateReason.class);

    public static final CommandType<ConfigValue> UNLOCK = newDefaultRequest(Keys.UNLOCK_NAME);
}

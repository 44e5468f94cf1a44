package unnamed;

/**
 * Anti-theft device state events: the device enters the suspicious state for a reason (unknown
 * SIM, failed passwords, an attempt to remove the device admin), or is unlocked out of it.
 */
public class StateEvents extends RequestFactory {

    /**
     * Carries the reason; the handler reports it to the portal and starts the suspicious-activity
     * task. DeviceStateModule handles it under SettingsKeys7's key.
     */
    public static final Setting<StateReason, ConfigValue> SET_SUSPICIOUS = SettingsKeys7.deviceStateToId;

    /** Returns the device to the normal state (DeviceStateModule.onNormalRequested). */
    public static final Setting<ConfigValue, ConfigValue> UNLOCK = SettingsKeys7.tokenKey;
}

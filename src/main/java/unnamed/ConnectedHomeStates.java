package unnamed;

/**
 * Anti-theft state keys read by the portal controller (AntiTheftController2), the anti-theft
 * settings view model and the periodic check. The device state, its reason and the proactive
 * protection (auto-lock) settings are the keys UpgradeSettings declares; the portal's monitoring
 * state and the remaining view-model values, whose stored names are not known, have keys of their
 * own names.
 */
public class ConnectedHomeStates extends SettingKeyFactory {

    public static final Preference<ThreatStatus> DEVICE_STATE = UpgradeSettings.stateKey;

    public static final Preference<StateReason> STATE_REASON = UpgradeSettings.reasonKey;

    /**
     * Proactive protection: whether failed screen unlocks lock the device, how many are allowed and
     * how many seconds pass before the lock. The portal configuration changes their defaults.
     */
    public static final Preference<Boolean> AUTO_LOCK_ENABLED = UpgradeSettings.unlockFailed;

    public static final Preference<Integer> AUTO_LOCK_ATTEMPTS = UpgradeSettings.maxFailedAttempts;

    public static final Preference<Integer> AUTO_LOCK_PERIOD = UpgradeSettings.timeForCorrection;

    /** Whether the portal configuration allows proactive protection at all. */
    public static final Preference<Boolean> AUTO_LOCK_ALLOWED = applicationSetting("AUTO_LOCK_ALLOWED", Boolean.class, true);

    /** Whether the portal asked for regular monitoring of a missing device. */
    public static final Preference<Boolean> REGULAR_MONITORING = applicationSetting("REGULAR_MONITORING", Boolean.class, false);

    /** Interval of the regular monitoring reports, in ms. */
    public static final Preference<Integer> SCAN_INTERVAL = applicationSetting("SCAN_INTERVAL", Integer.class, 0);

    /** Whether the portal wants the last location sent when the battery runs low. */
    public static final Preference<Boolean> LAST_SIGNAL_FLARE = applicationSetting("LAST_SIGNAL_FLARE", Boolean.class, false);

    public static final Preference<Boolean> PRIMARY_FLAG = applicationSetting("PRIMARY_FLAG", Boolean.class, false);

    public static final Preference<Boolean> SECONDARY_FLAG = applicationSetting("SECONDARY_FLAG", Boolean.class, false);

    public static final Preference<Boolean> TERTIARY_FLAG = applicationSetting("TERTIARY_FLAG", Boolean.class, false);

    public static final Preference<Integer> PRIMARY_MODE = applicationSetting("PRIMARY_MODE", Integer.class, 0);

    public static final Preference<Integer> SECONDARY_MODE = applicationSetting("SECONDARY_MODE", Integer.class, 0);

    /** Time of the last periodic anti-theft check, in ms. */
    public static final Preference<Long> lastCheckTime = applicationSetting("lastCheckTime", Long.class, 0L);
}

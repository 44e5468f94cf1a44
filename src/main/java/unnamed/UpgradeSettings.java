package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Anti-theft settings: device and lock state, proactive protection, SMS commands, the owner's
 * contact details, the optimization checks, the remote session token and the upgrade prompt state.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public class UpgradeSettings extends SettingKeyFactory {

    /**
     * Shared with AntitheftSettings.antitheftSetupState.
     */
    public static final Preference<Integer> antitheftSetupState = SettingKeyFactory.applicationSetting("ANTITHEFT_SETUP_STATE", Integer.class, 0);

    public static final Preference<ThreatStatus> stateKey = SettingKeyFactory.applicationSetting("ANTITHEFT_DEVICE_STATE", ThreatStatus.class, ThreatStatus.NORMAL);

    public static final Preference<StateReason> reasonKey = SettingKeyFactory.applicationSetting("ANTITHEFT_DEVICE_STATE_REASON", StateReason.class, null);

    public static final Preference<ThreatStatus> threatLevel = stateKey;

    /**
     * The device state the lock screen was shown for: the same Preference object as stateKey.
     */
    public static final Preference<ThreatStatus> lockState = stateKey;

    public static final Preference<String> lockPassword = SettingKeyFactory.applicationSetting("ANTITHEFT_LOCK_PASSWORD", String.class, null);

    public static final Preference<Boolean> smsCommands = SettingKeyFactory.applicationSetting("ANTITHEFT_SMS_COMMANDS_ACTIVE", Boolean.class, false);

    /**
     * Proactive protection: what happens after failed unlock attempts.
     */
    public static final Preference<Boolean> unlockFailed = SettingKeyFactory.applicationSetting("ANTITHEFT_PP_UNLOCK_FAILED", Boolean.class, true);

    public static final Preference<Integer> maxFailedAttempts = SettingKeyFactory.applicationSetting("ANTITHEFT_PP_MAX_FAILED_ATTEMPTS", Integer.class, 3);

    /**
     * Seconds the user has to correct a wrong unlock before it counts as failed.
     */
    public static final Preference<Integer> timeForCorrection = SettingKeyFactory.applicationSetting("ANTITHEFT_PP_TIME_FOR_CORRECTION", Integer.class, 15);

    public static final Preference<Boolean> takeIntruderPhoto = SettingKeyFactory.applicationSetting("ANTITHEFT_PP_TAKE_INTRUDER_PHOTO", Boolean.class, true);

    public static final Preference<Boolean> contactDetails = SettingKeyFactory.applicationSetting("ANTITHEFT_CONTACT_DETAILS", Boolean.class, false);

    public static final Preference<Boolean> fingerprintAuthActive = SettingKeyFactory.applicationSetting("ANTITHEFT_FINGERPRINT_AUTH_ACTIVE", Boolean.class, false);

    public static final Preference<Boolean> lastKnownPosition = SettingKeyFactory.applicationSetting("ANTITHEFT_LAST_KNOWN_POSITION", Boolean.class, true);

    public static final Preference<Boolean> CAMERA_ENABLED = SettingKeyFactory.applicationSetting("ANTITHEFT_CAMERA_ENABLED", Boolean.class, true);

    /**
     * Number of SIM slots seen when the trusted SIM list was last saved.
     */
    public static final Preference<Integer> SIM_COUNT = SettingKeyFactory.applicationSetting("ANTITHEFT_SIM_COUNT", Integer.class, 0);

    /**
     * The owner's contact details shown on the locked device.
     */
    public static final Preference<StateEnum> OWNER_CONTACT_DETAILS = SettingKeyFactory.applicationSetting("ANTITHEFT_OWNER_CONTACT_DETAILS", StateEnum.class, StateEnum.EMPTY);

    public static final Preference<Boolean> OWNER_CONTACT_DETAILS_ENABLED = SettingKeyFactory.applicationSetting("ANTITHEFT_OWNER_CONTACT_DETAILS_ENABLED", Boolean.class, false);

    public static final Preference<Boolean> OWNER_CONTACT_DETAILS_SHOW_ON_LOCK = SettingKeyFactory.applicationSetting("ANTITHEFT_OWNER_CONTACT_DETAILS_SHOW_ON_LOCK", Boolean.class, false);

    /**
     * Switches of the optimization checks: whether each one is watched.
     */
    public static final Preference<Boolean> GPS_SATELLITES = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_GPS_SATELLITES", Boolean.class, true);

    public static final Preference<Boolean> DEFAULT_POLICY = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_DEFAULT_POLICY", Boolean.class, true);

    public static final Preference<Boolean> DEVICE_ADMIN = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_DEVICE_ADMIN", Boolean.class, true);

    public static final Preference<Boolean> REGISTRATION = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_REGISTRATION", Boolean.class, true);

    public static final Preference<Boolean> LOCATION = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_LOCATION", Boolean.class, true);

    /**
     * Last refresh of the network state, in milliseconds.
     */
    public static final Preference<Long> lastRefreshTime = SettingKeyFactory.applicationSetting("ANTITHEFT_NETWORK_LAST_REFRESH_TIME", Long.class, 0L);

    /**
     * Remote session token and the time it was made.
     */
    public static final Preference<String> tokenKey = SettingKeyFactory.applicationSetting("ANTITHEFT_SESSION_TOKEN", String.class, null);

    public static final Preference<Long> tokenTimeKey = SettingKeyFactory.applicationSetting("ANTITHEFT_SESSION_TOKEN_TIME", Long.class, 0L);

    /**
     * 0 none, 2 upgrade started.
     */
    public static final Preference<Integer> upgradeStateKey = SettingKeyFactory.applicationSetting("ANTITHEFT_UPGRADE_STATE", Integer.class, 0);
}

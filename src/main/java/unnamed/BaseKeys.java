package unnamed;

/**
 * Core commands and queries shared by the modules, and the base of other key classes, whose key
 * name interfaces extend BaseKeyNames.
 */
public class BaseKeys {

    /**
     * The names of the keys below.
     */
    public interface BaseKeyNames {
        String CONFIGURATION_CHANGED = "CONFIGURATION_CHANGED";
        String DEFAULTS_APPLIED = "DEFAULTS_APPLIED";
        String DEBUG_COUNTER = "DEBUG_COUNTER";
        String QUEUED_EVENT = "QUEUED_EVENT";
        String REFRESH = "REFRESH";
        String FILE_OPERATION_FAILED = "${645}";
        String REMOVAL_FAILED = "REMOVAL_FAILED";
        String NETWORK_SNAPSHOT_NAME = "NETWORK_SNAPSHOT";
        String PASSWORD_STATUS_NAME = "PASSWORD_STATUS";
        String NOTICE_NAME = "NOTICE";
        String PORTAL_STATUS_NAME = "PORTAL_STATUS";
        String LOGGED_IN_NAME = "LOGGED_IN";
        String LOGOUT_NAME = "LOGOUT";
        String CLEAR_STORED_CREDENTIALS_NAME = "CLEAR_STORED_CREDENTIALS";
        String RESET_STATUS_NAME = "RESET_STATUS";
        String SET_USERNAME_NAME = "SET_USERNAME";
        // The stored lock mode (LockController's ${636} handler, declared in ScannerSettings, which inherits
        // this key): the device lock screen shows its reason from it (LockScreenMessages, modes 1-5).
        String FAILED_ATTEMPTS_NAME = "${636}";
        String USERNAME_NAME = "USERNAME";
        String DEVICE_ADMIN_NAME = "DEVICE_ADMIN";
        // Handlers that nothing posts yet: ActivationHandler removes the device admin (${607}) and tells whether
        // the system can ask for it (${609}); PremiumReminderFeature stops the premium-expiry reminder (${647}).
        String REMOVE_DEVICE_ADMIN_NAME = "${607}";
        String DEVICE_ADMIN_AVAILABLE_NAME = "${609}";
        String PREMIUM_REMINDER_OFF_NAME = "${647}";
    }

    public static final CommandType<ConfigValue> configurationChangedEvent = RequestFactory.newDefaultRequest(BaseKeyNames.CONFIGURATION_CHANGED);

    public static final Setting<ConfigValue, ConfigValue> defaultsApplied = new Setting<>(BaseKeyNames.DEFAULTS_APPLIED, ConfigValue.class, ConfigValue.class, true);
    public static final Setting<Integer, ConfigValue> debugCounter = new Setting<>(BaseKeyNames.DEBUG_COUNTER, Integer.class, ConfigValue.class, true);
    public static final Setting<ConfigValue, ConfigValue> queuedEvent = new Setting<>(BaseKeyNames.QUEUED_EVENT, ConfigValue.class, ConfigValue.class, true);
    /**
     * Whether the maker's other products are installed (the startup wizard's other-products step):
     * the query that ProductsSyncController answers under LockEvents.
     */
    public static final Setting<ConfigValue, Boolean> OTHER_PRODUCTS_DETECTION = LockEvents.hasActiveProducts;
    public static final Setting<ConfigValue, ConfigValue> refreshCommand = new Setting<>(BaseKeyNames.REFRESH, ConfigValue.class, ConfigValue.class, true);
    public static final Setting<ConfigValue, TimestampedEntry> NETWORK_SNAPSHOT = new Setting<>(BaseKeyNames.NETWORK_SNAPSHOT_NAME, ConfigValue.class, TimestampedEntry.class, true);

    /**
     * Failed file operations (quarantine, removal, blocked uninstall) with the error and the file
     * concerned; CoreUnloadHandler shows them in FileProblemDialog.
     */
    public static final Setting<SourcedValue, ConfigValue> fileOperationFailed = new Setting<>(BaseKeyNames.FILE_OPERATION_FAILED, SourcedValue.class, ConfigValue.class, true);
    public static final Setting<SourcedValue, ConfigValue> removalFailedKey = new Setting<>(BaseKeyNames.REMOVAL_FAILED, SourcedValue.class, ConfigValue.class, true);

    public static final Setting<Integer, Boolean> PASSWORD_STATUS = LockEvents.lockStateMatches;
    /** The portal's notice (AntiTheftController2.onSnapshot): LockController stores it as the lock screen's message. */
    public static final CommandType<String> NOTICE = LockEvents.setLockCode;
    public static final Setting<Integer, Boolean> PORTAL_STATUS = LockEvents.lockScreenRequest;

    /**
     * Queries and commands of the device lock screen (CredentialsViewModel), which LockController answers:
     * the lock is shown (else the screen closes), the owner's lock message shown on it, and the lock is
     * lifted after a valid code.
     */
    public static final Setting<ConfigValue, Boolean> LOGGED_IN = LockEvents.isLocked;
    // A touch on the lock overlay asks for the unlock panel, as LockSupportActivity's click does (LockController.onUnlock).
    public static final Setting<ConfigValue, ConfigValue> LOGOUT = LockEvents.UNLOCK;
    public static final Setting<ConfigValue, ConfigValue> CLEAR_STORED_CREDENTIALS = LockEvents.lockCleared;
    public static final Setting<ConfigValue, ConfigValue> RESET_STATUS = new Setting<>(BaseKeyNames.RESET_STATUS_NAME, ConfigValue.class, ConfigValue.class, true);
    public static final Setting<String, ConfigValue> SET_USERNAME = new Setting<>(BaseKeyNames.SET_USERNAME_NAME, String.class, ConfigValue.class, true);
    public static final Setting<ConfigValue, Integer> FAILED_ATTEMPTS = new Setting<>(BaseKeyNames.FAILED_ATTEMPTS_NAME, ConfigValue.class, Integer.class, true);
    public static final Setting<ConfigValue, String> USERNAME = LockEvents.lockPassword;

    /** Whether the device admin is active (GrantDeviceAdminStep): FeatureToggleController's answer. */
    public static final Setting<ConfigValue, Boolean> DEVICE_ADMIN = LockEvents.refreshEnabled;
    public static final CommandType<ConfigValue> REMOVE_DEVICE_ADMIN = RequestFactory.newDefaultRequest(BaseKeyNames.REMOVE_DEVICE_ADMIN_NAME);
    public static final Setting<ConfigValue, Boolean> DEVICE_ADMIN_AVAILABLE = new Setting<>(BaseKeyNames.DEVICE_ADMIN_AVAILABLE_NAME, ConfigValue.class, Boolean.class, true);
    public static final CommandType<ConfigValue> PREMIUM_REMINDER_OFF = RequestFactory.newDefaultRequest(BaseKeyNames.PREMIUM_REMINDER_OFF_NAME);
    /** The app's language (ConfigFactory): LanguageController's answer. */
    public static final Setting<ConfigValue, String> language = LockEvents.APP_LANGUAGE;
}

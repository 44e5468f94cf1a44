package unnamed;

/**
 * Device lock, lock screen, permanent notification, license and general app events, queries and
 * settings. A handler declared in this class names its key by the same string as Keys.
 */
public class LockEvents extends RequestFactory {

    /**
     * The names of the keys below; key interfaces of other classes extend this one, so names must
     * stay unique across them.
     */
    public interface Keys {
        String DUMP_TASKS_NAME = "${598}";
        String RUNNING_COUNT_NAME = "${599}";
        String DEBUG_INFO_NAME = "${600}";
        String REFRESH_ENABLED_NAME = "${605}";
        String PERMANENT_NOTIFICATION_ENABLED_NAME = "${616}";
        String SET_PERMANENT_NOTIFICATION_NAME = "${617}";
        String PERMANENT_NOTIFICATION_AVAILABLE_NAME = "${618}";
        String LOCK_SCREEN_REQUEST_NAME = "${631}";
        String LOCK_STATE_MATCHES_NAME = "${632}";
        String LOCK_CLEARED_NAME = "${633}";
        String UNLOCK_NAME = "${634}";
        String IS_LOCKED_NAME = "${635}";
        String SET_LOCK_CODE_NAME = "${637}";
        String LOCK_PASSWORD_NAME = "${638}";
        String EMERGENCY_DIALER_NAME = "${639}";
        String STORE_PIN_NAME = "${640}";
        String SET_PASSCODE_NAME = "${641}";
        String UNINSTALL_REQUESTED_NAME = "${642}";
        String UNINSTALL_CONFIRMED_NAME = "${643}";
        String UNINSTALL_ALLOWED_NAME = "${644}";
        String TRIAL_ACTIVATED_NAME = "${646}";
        String LICENSE_CHANGED_NAME = "${648}";
        String HAS_ACTIVE_PRODUCTS_NAME = "${649}";
        String LOCK_STATE_CHANGED_NAME = "${656}";
        // The warning the system shows before the device admin is removed (AdminReceiver.onDisableRequested):
        // ActivationHandler.getTitle, the ${604} handler.
        String DISABLE_REQUEST_MESSAGE_NAME = "${604}";
        String ERROR_REPORTING_ENABLED_NAME = "ERROR_REPORTING_ENABLED";
        String IS_ENABLED_NAME = "IS_ENABLED";
        String KEY_WIFI_NAME = "KEY_WIFI";
        String KEY_MOBILE_NAME = "KEY_MOBILE";
        String NOTIFICATION_CLICKED_NAME = "NOTIFICATION_CLICKED";
        String REFRESH_REQUEST_NAME = "REFRESH_REQUEST";
        String SIM_CHANGE_DETECTED_NAME = "SIM_CHANGE_DETECTED";
        String SIM_STATUS_CHECKED_NAME = "SIM_STATUS_CHECKED";
        // The device admin page's Continue (AntitheftStatusController.setStatusText): ActivationHandler.showToast,
        // the ${606} handler, asks for device admin with that explanation string.
        String STATUS_TEXT_NAME = "${606}";
        String UNINSTALL_BLOCKED_NAME = "UNINSTALL_BLOCKED";
        // ActivationHandler.setPendingCode (the ${655} handler) opens the device admin settings of the package.
        String UNINSTALL_DEVICE_ADMIN_NAME = "${655}";
        String CHECK_ENABLED_NAME = "CHECK_ENABLED";
        String CUSTOMER_EXPERIENCE_ENABLED_NAME = "CUSTOMER_EXPERIENCE_ENABLED";
        String LANGUAGE_NAME = "LANGUAGE";
        String OPTION_NAME = "OPTION";
        String RELOAD_NAME = "RELOAD";
        String RESTORE_COMPLETED_NAME = "RESTORE_COMPLETED";
        String SETTINGS_NAME = "SETTINGS";
        String START_UPDATE_NAME = "START_UPDATE";
        String UPDATE_CHECK_NAME = "UPDATE_CHECK";
        String UPDATE_RUNNING_NAME = "UPDATE_RUNNING";
    }

    /**
     * A query: no params, a result of the given class.
     */
    public static <TResult> Setting<ConfigValue, TResult> query(String name, Class<TResult> resultClass) {
        return new Setting<>(name, ConfigValue.class, resultClass, true);
    }

    /**
     * A request: params and result of the given classes.
     */
    public static <TParams, TResult> Setting<TParams, TResult> request(String name, Class<TParams> paramsClass, Class<TResult> resultClass) {
        return new Setting<>(name, paramsClass, resultClass, true);
    }

    // Diagnostics (LicenseInfoProvider)
    public static final Setting<ConfigValue, String> dumpTasks = query(Keys.DUMP_TASKS_NAME, String.class);
    public static final Setting<ConfigValue, Integer> runningCount = query(Keys.RUNNING_COUNT_NAME, Integer.class);
    public static final Setting<ConfigValue, String> debugInfo = query(Keys.DEBUG_INFO_NAME, String.class);
    public static final Setting<ConfigValue, Boolean> refreshEnabled = query(Keys.REFRESH_ENABLED_NAME, Boolean.class);

    // Permanent notification (PermanentNotificationController)
    public static final Setting<ConfigValue, Boolean> PERMANENT_NOTIFICATION_ENABLED = query(Keys.PERMANENT_NOTIFICATION_ENABLED_NAME, Boolean.class);
    public static final CommandType<Boolean> setPermanentNotification = newDataRequest(Keys.SET_PERMANENT_NOTIFICATION_NAME, Boolean.class);
    public static final Setting<ConfigValue, Boolean> permanentNotificationAvailable = query(Keys.PERMANENT_NOTIFICATION_AVAILABLE_NAME, Boolean.class);

    // Device lock (LockController)
    public static final Setting<Integer, Boolean> lockScreenRequest = request(Keys.LOCK_SCREEN_REQUEST_NAME, Integer.class, Boolean.class);
    public static final Setting<Integer, Boolean> lockStateMatches = request(Keys.LOCK_STATE_MATCHES_NAME, Integer.class, Boolean.class);
    public static final CommandType<ConfigValue> lockCleared = newDefaultRequest(Keys.LOCK_CLEARED_NAME);
    public static final CommandType<ConfigValue> UNLOCK = newDefaultRequest(Keys.UNLOCK_NAME);
    public static final Setting<ConfigValue, Boolean> isLocked = query(Keys.IS_LOCKED_NAME, Boolean.class);
    public static final CommandType<String> setLockCode = newDataRequest(Keys.SET_LOCK_CODE_NAME, String.class);
    public static final Setting<ConfigValue, String> lockPassword = query(Keys.LOCK_PASSWORD_NAME, String.class);
    public static final CommandType<ConfigValue> emergencyDialer = newDefaultRequest(Keys.EMERGENCY_DIALER_NAME);
    public static final CommandType<String> storePin = newDataRequest(Keys.STORE_PIN_NAME, String.class);
    public static final CommandType<String> setPasscode = newDataRequest(Keys.SET_PASSCODE_NAME, String.class);
    /** The user asks to uninstall, with the reason given (UninstallReportController). */
    public static final CommandType<String> uninstallRequested = newDataRequest(Keys.UNINSTALL_REQUESTED_NAME, String.class);
    public static final CommandType<ConfigValue> uninstallConfirmed = newDefaultRequest(Keys.UNINSTALL_CONFIRMED_NAME);
    /** Whether the uninstall feedback has been sent. */
    public static final Setting<ConfigValue, Boolean> uninstallAllowed = query(Keys.UNINSTALL_ALLOWED_NAME, Boolean.class);

    // License and products
    public static final CommandType<ConfigValue> trialActivated = newDefaultRequest(Keys.TRIAL_ACTIVATED_NAME);
    public static final CommandType<ConfigValue> licenseChanged = newDefaultRequest(Keys.LICENSE_CHANGED_NAME);
    public static final Setting<ConfigValue, Boolean> hasActiveProducts = query(Keys.HAS_ACTIVE_PRODUCTS_NAME, Boolean.class);

    /**
     * The enabled state of an AbstractEnablementController; its listener settings are attached to
     * the same handler.
     */
    public static final CommandType<Boolean> LOCK_STATE_CHANGED = newDataRequest(Keys.LOCK_STATE_CHANGED_NAME, Boolean.class);

    // App settings and state
    /**
     * The app's language, as the settings page stores it (LanguageController answers it from
     * LanguageSettings): the wizard's web pages (WebViewComponent) ask it under this name, the
     * SETTINGS report as languageKey, the module update configuration as languageCode, the account
     * registration as accountKey, ConfigFactory as BaseKeys.language.
     */
    public static final Setting<ConfigValue, String> APP_LANGUAGE = query(Keys.LANGUAGE_NAME, String.class);
    public static final Setting<ConfigValue, CharSequence> DISABLE_REQUEST_MESSAGE = query(Keys.DISABLE_REQUEST_MESSAGE_NAME, CharSequence.class);
    public static final Setting<ConfigValue, Boolean> ERROR_REPORTING_ENABLED = query(Keys.ERROR_REPORTING_ENABLED_NAME, Boolean.class);
    /** Whether the device admin is active (AntitheftStatusController.isEnabled): FeatureToggleController's answer. */
    public static final Setting<ConfigValue, Boolean> IS_ENABLED = refreshEnabled;
    /** Whether the Wi-Fi, and whether the mobile data, is switched on (NetworkAwareComponent): ConnectivityStateController's answers. */
    public static final Setting<ConfigValue, Boolean> KEY_WIFI = query(Keys.KEY_WIFI_NAME, Boolean.class);
    public static final Setting<ConfigValue, Boolean> KEY_MOBILE = query(Keys.KEY_MOBILE_NAME, Boolean.class);
    public static final CommandType<ConfigValue> NOTIFICATION_CLICKED = newDefaultRequest(Keys.NOTIFICATION_CLICKED_NAME);
    public static final CommandType<ConfigValue> REFRESH_REQUEST = newDefaultRequest(Keys.REFRESH_REQUEST_NAME);
    public static final CommandType<Integer> SIM_CHANGE_DETECTED = newDataRequest(Keys.SIM_CHANGE_DETECTED_NAME, Integer.class);
    public static final CommandType<Integer> SIM_STATUS_CHECKED = newDataRequest(Keys.SIM_STATUS_CHECKED_NAME, Integer.class);
    public static final CommandType<Integer> STATUS_TEXT = newDataRequest(Keys.STATUS_TEXT_NAME, Integer.class);
    public static final CommandType<SourcedValue> UNINSTALL_BLOCKED = newDataRequest(Keys.UNINSTALL_BLOCKED_NAME, SourcedValue.class);
    public static final CommandType<String> UNINSTALL_DEVICE_ADMIN = newDataRequest(Keys.UNINSTALL_DEVICE_ADMIN_NAME, String.class);
    /** The registration sends it as the account's language (AccountRegistrationRequest). */
    public static final Setting<ConfigValue, String> accountKey = APP_LANGUAGE;
    /** The debug page's "open channels" and "running tasks" statistics: LicenseInfoProvider's bus and task dumps. */
    public static final Setting<ConfigValue, String> accountNameKey = debugInfo;
    public static final Setting<ConfigValue, String> serverNameKey = dumpTasks;
    /** The settings menu's permanent notification switch (FeatureSettings.setAutoScanEnabled): PermanentNotificationController's command. */
    public static final CommandType<Boolean> autoScanEnabledKey = setPermanentNotification;
    /** Whether the device admin is active, a check of the anti-theft status (ProtectionStatusController.isAutoUpdateOn): FeatureToggleController's answer. */
    public static final Setting<ConfigValue, Boolean> autoUpdateKey = refreshEnabled;
    public static final Setting<ConfigValue, Boolean> checkEnabledKey = query(Keys.CHECK_ENABLED_NAME, Boolean.class);
    /** The permanent notification switch's state (FeatureSettings.isNotificationsEnabled). */
    public static final Setting<ConfigValue, Boolean> notificationsEnabledKey = PERMANENT_NOTIFICATION_ENABLED;
    /** Whether the permanent notification is mandatory (API 26 on); the menu offers its switch only when not (FeatureSettings.isReportingDisabled). */
    public static final Setting<ConfigValue, Boolean> reportingDisabledKey = permanentNotificationAvailable;
    public static final Setting<ConfigValue, Boolean> customerExperienceEnabled = query(Keys.CUSTOMER_EXPERIENCE_ENABLED_NAME, Boolean.class);
    public static final Setting<ConfigValue, String> languageCode = APP_LANGUAGE;
    public static final Setting<ConfigValue, String> languageKey = APP_LANGUAGE;
    /** Whether the device admin is active, a condition of the anti-theft set-up (FeatureRouter2.isAccepted): FeatureToggleController's answer. */
    public static final Setting<ConfigValue, Boolean> lockState = refreshEnabled;
    public static final CommandType<String> optionKey = newDataRequest(Keys.OPTION_NAME, String.class);
    public static final CommandType<ConfigValue> reloadKey = newDefaultRequest(Keys.RELOAD_NAME);
    public static final CommandType<ConfigValue> restoreCompleted = newDefaultRequest(Keys.RESTORE_COMPLETED_NAME);
    /**
     * The siren's request (ScanSessionController, with the lock reason of the SMS command, 4, or of
     * the portal, 5): it is LockController's lock request, and the alarm sounds while that lock stands.
     */
    public static final Setting<Integer, Boolean> scanCommandEvent = lockScreenRequest;
    public static final Setting<ConfigValue, Object> settingsKey = query(Keys.SETTINGS_NAME, Object.class);
    public static final CommandType<ConfigValue> startUpdate = newDefaultRequest(Keys.START_UPDATE_NAME);
    public static final CommandType<ConfigValue> updateCheck = newDefaultRequest(Keys.UPDATE_CHECK_NAME);
    public static final Setting<ConfigValue, Boolean> updateRunning = query(Keys.UPDATE_RUNNING_NAME, Boolean.class);
}

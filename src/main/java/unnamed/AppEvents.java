package unnamed;

import java.util.List;

/**
 * Application events: license, device and screen state, anti-theft triggers, installed
 * applications, promo codes and notifications. A handler declared in this class names its key by
 * the same string as KeyNames. An event that PreferenceKeys2 already carries under the same name is
 * PreferenceKeys2's object, since handlers are found by the object posted.
 */
public class AppEvents extends RequestFactory {

    public interface KeyNames {
        String LICENSE_TYPE_CHANGED_NAME = "${1476}";
        String LICENSE_CHANGED_NAME = "${1479}";
        String INCORRECT_SCREEN_LOCK_CODE_NAME = "${1489}";
        String DEVICE_ADMIN_REMOVAL_ATTEMPT_NAME = "${1494}";
        String DEVICE_LOCKED_NAME = "${1497}";
        String DEVICE_UNLOCKED_NAME = "${1498}";
        String TRUSTED_FRIEND_CALLED_NAME = "${1500}";
        String TASK_FINISHED_NAME = "${1501}";
        String DEVICE_WOKEN_UP_NAME = "${1503}";
        String SCREEN_UNLOCKED_NAME = "${1504}";
        String ALL_APPS_REQUESTED_NAME = "${1508}";
        String RELOAD_NAME = "${1510}";
        String BATTERY_LOW_NAME = "${1513}";
        String BATTERY_OK_NAME = "${1514}";
        String APP_EVENT_NAME = "${1515}";
        String APP_ADDED_NAME = "${1519}";
        String APP_INSTALLED_NAME = "${1520}";
        String APP_UNINSTALLED_NAME = "${1521}";
        String PACKAGE_ADDED_NAME = "${1523}";
        String CORRECT_SECURITY_PASSWORD_NAME = "${1530}";
        String INCORRECT_SECURITY_PASSWORD_NAME = "${1531}";
        String ADMIN_STATUS_CHANGED_NAME = "${1541}";
        String DEVICE_ADMIN_APPS_REFRESH_NAME = "${1548}";
        String LOCATION_RECEIVED_NAME = "${1569}";
        String CONTACTS_CHANGED_NAME = "CONTACTS_CHANGED";
        String NOTIFICATION_CLICK_NAME = "NOTIFICATION_CLICK";
        String PERMISSION_REQUEST_PACKAGES_NAME = "PERMISSION_REQUEST_PACKAGES";
        String PROMO_CODE_CHANGED_NAME = "PROMO_CODE_CHANGED";
        String SMS_SENT_RESULT_NAME = "SMS_SENT_RESULT";
        String UNINSTALL_NAME = "UNINSTALL";
        String ADMIN_INACTIVE_NAME = "ADMIN_INACTIVE";
        String APPS_REFRESHED_NAME = "APPS_REFRESHED";
        String APPS_UNINSTALLED_NAME = "APPS_UNINSTALLED";
        String PACKAGE_ADDED_EVENT_NAME = "PACKAGE_ADDED_EVENT";
        String BLOCKER_ENABLED_NAME = "BLOCKER_ENABLED";
        String DEVICE_SHUTDOWN_NAME = "DEVICE_SHUTDOWN";
        String NOTIFICATION_SHOWN_NAME = "NOTIFICATION_SHOWN";
    }

    // License
    public static final CommandType<LicenseType2> licenseTypeChanged = PreferenceKeys2.UPDATE_INFO_SETTING;
    public static final CommandType<LicenseType> licenseChanged = PreferenceKeys2.DEPRECATED_MODE_SETTING;
    public static final CommandType<ConfigValue> taskFinished = PreferenceKeys2.KEY_SETTING_10;

    // Device, screen and anti-theft triggers
    public static final CommandType<ConfigValue> incorrectScreenLockCode = PreferenceKeys2.PIN_SETTING;
    public static final CommandType<ConfigValue> deviceAdminRemovalAttempt = PreferenceKeys2.KEY_SETTING_9;
    public static final CommandType<Integer> deviceLocked = PreferenceKeys2.INTEGER_SETTING_6;
    public static final CommandType<Integer> deviceUnlocked = PreferenceKeys2.INTEGER_SETTING_7;
    public static final CommandType<String> trustedFriendCalled = PreferenceKeys2.STRING_SETTING_7;
    public static final CommandType<ConfigValue> deviceWokenUp = PreferenceKeys2.KEY_SETTING_12;
    public static final CommandType<ConfigValue> screenUnlocked = PreferenceKeys2.KEY_SETTING_13;
    public static final CommandType<ConfigValue> batteryLow = PreferenceKeys2.KEY_SETTING_20;
    public static final CommandType<ConfigValue> batteryOk = PreferenceKeys2.KEY_SETTING_21;
    public static final CommandType<ConfigValue> correctSecurityPassword = PreferenceKeys2.KEY_SETTING_30;
    public static final CommandType<ConfigValue> incorrectSecurityPassword = PreferenceKeys2.KEY_SETTING_31;
    /**
     * Carries the ActivityResult of the device admin request.
     */
    public static final CommandType<ActivityResult> adminStatusChanged = PreferenceKeys2.ACTIVITY_RESULT_SETTING;
    public static final CommandType<String> adminInactive = newDataRequest(KeyNames.ADMIN_INACTIVE_NAME, String.class);
    public static final CommandType<ConfigValue> deviceShutdown = newDefaultRequest(KeyNames.DEVICE_SHUTDOWN_NAME);

    // Installed applications
    public static final CommandType<ConfigValue> allAppsRequested = PreferenceKeys2.KEY_SETTING_16;
    public static final CommandType<ConfigValue> appEvent = PreferenceKeys2.KEY_SETTING_22;
    public static final CommandType<AppPackage> appAdded = PreferenceKeys2.RULE_SETTING;
    public static final CommandType<AppPackage> appInstalled = PreferenceKeys2.RULE_SETTING_2;
    public static final CommandType<String> appUninstalled = PreferenceKeys2.STRING_SETTING_3;
    public static final CommandType<LowercaseKeyValue> packageAdded = PreferenceKeys2.ENTRY_SETTING;
    public static final CommandType<ConfigValue> deviceAdminAppsRefresh = PreferenceKeys2.KEY_SETTING_26;
    /** The installed (refreshed) and the removed apps: the lists their handlers take (PreferenceKeys2.LIST_SETTING_3/4). */
    public static final CommandType<List> appsRefreshedEvent = PreferenceKeys2.LIST_SETTING_3;
    public static final CommandType<List> appsUninstalledEvent = PreferenceKeys2.LIST_SETTING_4;
    public static final ItemSource3<LowercaseKeyValue> packageAddedEvent = newLegacyRequest(KeyNames.PACKAGE_ADDED_EVENT_NAME, LowercaseKeyValue.class);
    public static final CommandType<ConfigValue> UNINSTALL = newDefaultRequest(KeyNames.UNINSTALL_NAME);
    public static final CommandType<List> PERMISSION_REQUEST_PACKAGES = newDataRequest(KeyNames.PERMISSION_REQUEST_PACKAGES_NAME, List.class);

    // Pages
    public static final CommandType<ConfigValue> reload = PreferenceKeys2.KEY_SETTING_17;

    // Contacts and calls
    public static final CommandType<ConfigValue> CONTACTS_CHANGED = newDefaultRequest(KeyNames.CONTACTS_CHANGED_NAME);
    public static final CommandType<SmsSentReceiver.SmsResult> SMS_SENT_RESULT = newDataRequest(KeyNames.SMS_SENT_RESULT_NAME, SmsSentReceiver.SmsResult.class);

    // Promo codes, notifications, web protection
    public static final CommandType<ConfigValue> PROMO_CODE_CHANGED = newDefaultRequest(KeyNames.PROMO_CODE_CHANGED_NAME);
    public static final CommandType<ConfigValue> NOTIFICATION_CLICK = newDefaultRequest(KeyNames.NOTIFICATION_CLICK_NAME);
    public static final CommandType<ConfigValue> emptySettingEight = newDefaultRequest(KeyNames.NOTIFICATION_SHOWN_NAME);
    public static final Setting<ConfigValue, Boolean> brIsBlockerEnabled = LockEvents.query(KeyNames.BLOCKER_ENABLED_NAME, Boolean.class);
}

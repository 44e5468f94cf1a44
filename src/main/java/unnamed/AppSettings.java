/*
 * Declares typed preference keys as public static final fields, each built by SettingKeyFactory
 * from a string name, a value class and a default value. Field initializers and the two static
 * blocks run in source order when the class is first loaded, so every key here is created at that
 * moment, including the five that no field holds. Most keys come from createSettingKey; the first
 * two come from createKey.
 */
package unnamed;

import com.quanorix.ems.connectedhome.core.common.entities.Category;

public class AppSettings extends AppSettings2 {

    /**
     * Made with createKey, not createSettingKey, like the key below it. It is the only key here
     * whose default is true.
     */
    public static final Preference<Boolean> showBenefitsNotification =
            SettingKeyFactory.createKey("SHOW_BENEFITS_NOTIFICATION", Boolean.class, true);

    public static final Preference<Boolean> showBenefitsNotificationAfterRestart =
            SettingKeyFactory.createKey("SHOW_BENEFITS_NOTIFICATION_AFTER_RESTART", Boolean.class, false);

    /**
     * Counts from 1 rather than 0 by default.
     */
    public static final Preference<Integer> manualDetectionModuleUpdateCount =
            SettingKeyFactory.createSettingKey("NUMBER_OF_MANUAL_DETECTION_MODULE_UPDATE", Integer.class, 1);

    public static final Preference<Integer> activityLogCurrentLicense =
            SettingKeyFactory.createSettingKey("ACTIVITY_LOG_CURRENT_LICENSE", Integer.class, 0);

    // These keys are created without keeping a reference to them.
    static {
        SettingKeyFactory.createSettingKey("SHOW_CROSS_PROMO_VISITED_URLS", String.class, "");
        SettingKeyFactory.createSettingKey("FIRST_DAY_OFFER", Integer.class, 0);
        SettingKeyFactory.createSettingKey("PREMIUM_EXPIRED_OFFER", Integer.class, 0);
    }

    /**
     * Default limit of 10.
     */
    public static final Preference<Integer> manualUpdateDialogClickLimit =
            SettingKeyFactory.createSettingKey("MANUAL_UPDATE_DIALOG_CLICK_LIMIT", Integer.class, 10);

    public static final Preference<Boolean> restoreSettingsSuccess =
            SettingKeyFactory.createSettingKey("RESTORE_SETTINGS_SUCCESS", Boolean.class, false);

    public static final Preference<Boolean> crossSellingEnabledTracked =
            SettingKeyFactory.createSettingKey("CROSS_SELLING_ENABLED_TRACKED", Boolean.class,false);

    // These keys are created without keeping a reference to them.
    static {
        SettingKeyFactory.createSettingKey("AB_UPGRADE_PAGE_SECURITY_REPORT_DATA", Boolean.class, false);
        SettingKeyFactory.createSettingKey("ANTIVIRUS_SCANNER_LOGS_ENABLED", Boolean.class, false);
    }

    /**
     * Long value with a default of 0L; the startup timestamp below uses the same default.
     */
    public static final Preference<Long> cleanupSimMatchingLastTimestamp =
            SettingKeyFactory.createSettingKey("CLEANUP_SIM_MATCHING_LAST_TIMESTAMP", Long.class, 0L);

    public static final Preference<Boolean> useNewUpdaterServer =
            SettingKeyFactory.createSettingKey("USE_NEW_UPDATER_SERVER", Boolean.class,false);

    /**
     * Typed as Long even though it holds a percentage, so reads must use the Long key type; it
     * defaults to 0.
     */
    public static final Preference<Long> useNewUpdaterServerInPercent =
            SettingKeyFactory.createSettingKey("USE_NEW_UPDATER_SERVER_IN_PERCENT", Long.class, 0L);

    public static final Preference<Boolean> eisUpgradeNotificationShown =
            SettingKeyFactory.createSettingKey("EIS_UPGRADE_NOTIFICATION_SHOWN", Boolean.class,false);

    public static final Preference<String> connectedHomeMyDeviceName =
            SettingKeyFactory.createSettingKey("CONNECTED_HOME_MY_DEVICE_NAME", String.class, "");

    /**
     * The only key here with a null default, so code reading it must handle null until a Category
     * has been stored.
     */
    public static final Preference<Category> connectedHomeMyDeviceCategory =
            SettingKeyFactory.createSettingKey("CONNECTED_HOME_MY_DEVICE_CATEGORY", Category.class, null);

    /**
     * Defaults to -1 rather than 0, so a stored step 0 can be told apart from the default.
     */
    public static final Preference<Integer> firstDiveStep =
            SettingKeyFactory.createSettingKey("FIRST_DIVE_STEP", Integer.class, -1);

    public static final Preference<Long> firstStartupTimestamp =
            SettingKeyFactory.createSettingKey("FIRST_STARTUP_TIMESTAMP", Long.class, 0L);

    public static final Preference<Boolean> firstAppVisit =
            SettingKeyFactory.createSettingKey("FIRST_APP_VISIT", Boolean.class,false);

    public static final Preference<Boolean> eisSellingEnabled =
            SettingKeyFactory.createSettingKey("EIS_SELLING_ENABLED", Boolean.class,false);

    public static final Preference<Boolean> myEsetPromoNotificationDismissed =
            SettingKeyFactory.createSettingKey("MY_ESET_PROMO_NOTIFICATION_DISMISSED", Boolean.class,false);

    public static final Preference<Boolean> myEsetConnectedNotificationDismissed =
            SettingKeyFactory.createSettingKey("MY_ESET_CONNECTED_NOTIFICATION_DISMISSED", Boolean.class,false);

    public static final Preference<Boolean> myEsetConnectedNotificationFree =
            SettingKeyFactory.createSettingKey("MY_ESET_CONNECTED_NOTIFICATION_FREE", Boolean.class,false);

    public static final Preference<Boolean> canTrackUserVisitedMenu =
            SettingKeyFactory.createSettingKey("CAN_TRACK_USER_VISITED_MENU", Boolean.class,false);
}

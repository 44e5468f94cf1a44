package unnamed;

/**
 * Persisted banking-protection preferences. The third argument of each key is the value used when
 * nothing is stored. Every default is off, empty or zero except safeLauncherIconEnabled, which
 * defaults to true.
 */
public class BankingProtectionSettings extends AppSettings2 {
    public static final Preference<Boolean> bankingProtectionEnabled = SettingKeyFactory.create("BANKING_PROTECTION_ENABLED", Boolean.class, false);
    /**
     * Holds all protected packages in one String, empty by default.
     */
    public static final Preference<String> protectedPackages = SettingKeyFactory.create("BANKING_PROTECTION_PROTECTED_PACKAGES", String.class, "");
    public static final Preference<Boolean> setupFinished = SettingKeyFactory.create("BANKING_PROTECTION_SETUP_FINISHED", Boolean.class, false);
    /**
     * Starts at 0 when nothing is stored.
     */
    public static final Preference<Integer> unsafeLaunchCounter = SettingKeyFactory.create("BANKING_PROTECTION_UNSAFE_LAUNCH_COUNTER", Integer.class, 0);
    public static final Preference<Boolean> ignoreRootIssue = SettingKeyFactory.create("BANKING_PROTECTION_IGNORE_ROOT_ISSUE", Boolean.class, false);
    public static final Preference<String> ignoredWifi = SettingKeyFactory.create("BANKING_PROTECTION_IGNORED_WIFI", String.class, "");
    public static final Preference<Boolean> unsafeLaunchNotificationSuppressed = SettingKeyFactory.create("BANKING_PROTECTION_UNSAFE_LAUNCH_NOTIFICATION_SUPPRESSED", Boolean.class, false);
    public static final Preference<Boolean> safeLauncherIconEnabled = SettingKeyFactory.create("BANKING_PROTECTION_SAFE_LAUNCHER_ICON_ENABLED", Boolean.class, true);
}

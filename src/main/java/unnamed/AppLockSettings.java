package unnamed;

public class AppLockSettings extends AppSettings2 {
  /**
   * App lock, night mode and intruder alert default to off, and the suggestion dialog defaults to
   * shown. Package lists are single strings, empty by default.
   */
  public static final SettingKey<Boolean> appLockEnabled = SettingKeyFactory.create("APP_LOCK_ENABLED", Boolean.class, false);
  public static final SettingKey<Integer> sessionExpirationType = SettingKeyFactory.create("SESSION_EXPIRATION_TYPE", Integer.class, 1);
  public static final SettingKey<Boolean> appLockShowSuggestionDialog = SettingKeyFactory.create("APP_LOCK_SHOW_SUGGESTION_DIALOG", Boolean.class, true);
  public static final SettingKey<Boolean> appLockNightModeEnabled = SettingKeyFactory.create("APP_LOCK_NIGHT_MODE_ENABLED", Boolean.class, false);
  public static final SettingKey<Boolean> appLockIntruderAlertEnabled = SettingKeyFactory.create("APP_LOCK_INTRUDER_ALERT_ENABLED", Boolean.class, false);
  public static final SettingKey<String> appLockNonCategorizedPackages = SettingKeyFactory.create("APP_LOCK_NON_CATEGORIZED_PACKAGES", String.class, "");
  public static final SettingKey<String> appLockProtectedPackages = SettingKeyFactory.create("APP_LOCK_PROTECTED_PACKAGES", String.class, "");
}

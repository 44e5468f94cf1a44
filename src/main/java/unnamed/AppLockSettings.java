/*
 * Declares the app-lock preference keys, each made by SettingKeyFactory from a storage key name, a
 * value type and a default. The feature itself, night mode and intruder alert start off, the
 * suggestion dialog starts on, and the two package lists start as empty strings.
 */
package unnamed;

public class AppLockSettings extends AppSettings2 {
  public static final Preference<Boolean> appLockEnabled = SettingKeyFactory.create("APP_LOCK_ENABLED", Boolean.class, false);
  /**
   * Stored as an Integer with a default of 1; this class does not define what the values mean.
   */
  public static final Preference<Integer> sessionExpirationType = SettingKeyFactory.create("SESSION_EXPIRATION_TYPE", Integer.class, 1);
  public static final Preference<Boolean> appLockShowSuggestionDialog = SettingKeyFactory.create("APP_LOCK_SHOW_SUGGESTION_DIALOG", Boolean.class, true);
  public static final Preference<Boolean> appLockNightModeEnabled = SettingKeyFactory.create("APP_LOCK_NIGHT_MODE_ENABLED", Boolean.class, false);
  public static final Preference<Boolean> appLockIntruderAlertEnabled = SettingKeyFactory.create("APP_LOCK_INTRUDER_ALERT_ENABLED", Boolean.class, false);
  public static final Preference<String> appLockNonCategorizedPackages = SettingKeyFactory.create("APP_LOCK_NON_CATEGORIZED_PACKAGES", String.class, "");
  public static final Preference<String> appLockProtectedPackages = SettingKeyFactory.create("APP_LOCK_PROTECTED_PACKAGES", String.class, "");
}

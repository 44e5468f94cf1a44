/*
 * Declares the anti-theft, app-lock and authorization preference keys with their defaults, and
 * migrates stored values when settings are upgraded from a version below 8. The migration works
 * through the repository returned by getComponent. It first derives a setup state from the old
 * SIM-matching, portal and SMS-command flags, then removes or resets obsolete entries and moves
 * the app-lock values into the authorization keys. Finally it either keeps anti-theft active with
 * a portal association role or switches it off. The order of these steps matters, because later
 * steps read or overwrite values that earlier steps touch.
 */
package unnamed;

import android.os.Build;

public class AntitheftSettings extends BaseComponent2 {

  public final Preference<Integer> antitheftSetupState = UpgradeSettings.antitheftSetupState;
  public final Preference<Boolean> antitheftActive = AntiTheftKeys.ACTIVE;
  public final Preference<Boolean> antitheftSimMatching = AntiTheftKeys.ACTIVE_SIM_MATCHING;
  public final Preference<SimProfile>
      antitheftTrustedSimList = AntiTheftKeys.TRUSTED_SIM_LIST;
  public final Preference<Boolean>
      antitheftPortalAssociated =
      new Preference<>("ANTITHEFT_PORTAL_IS_ASSOCIATED", Boolean.class,
          Boolean.FALSE);
  public final Preference<Boolean>
      smsCommandsModuleActive =
      new Preference<>("EMS_SMS_COMMANDS_MODULE_IS_ACTIVE",
          Boolean.class, Boolean.FALSE);
  public final Preference<Boolean>
      smsCommandsShownInPremium =
      new Preference<>("ANTITHEFT_SMS_COMMANDS_SHOWN_IN_PREMIUM",
          Boolean.class, Boolean.FALSE);
  public final Preference<Boolean>
          smsCommandsPageDisplayed =
          new Preference<>("ANTITHEFT_SMS_COMMANDS_PAGE_DISPLAYED",
                  Boolean.class, Boolean.FALSE);
  public final Preference<ConfigEntry2>
      antitheftTrustedContactList = AntiTheftKeys.TRUSTED_CONTACT_LIST;

  public final Preference<Boolean>
          antitheftForceContactsSetup =
          new Preference<>("ANTITHEFT_FORCE_TRUSTED_CONTACTS_SETUP",
                  Boolean.class, Boolean.FALSE);

  public final Preference<Boolean>
      antitheftPortalActive =
      new Preference<>("ANTITHEFT_PORTAL_IS_ACTIVE", Boolean.class,
          Boolean.FALSE);

  public final Preference<ThreatStatus>
          antitheftSeatState = new Preference<>("ANTITHEFT_SEAT_STATE", ThreatStatus.class,
          ThreatStatus.NORMAL);

  public final Preference<Boolean>
      appLockFingerprintEnabled =
      new Preference<>("APP_LOCK_FINGERPRINT_UNLOCK_ENABLED",
          Boolean.class, Boolean.TRUE);
  public final Preference<String> appLockPin =
      new Preference<>("APP_LOCK_PIN", String.class, "");

  public final Preference<String> appLockPattern =
      new Preference<>("APP_LOCK_PATTERN", String.class, "");

  /**
   * Defaults to null, unlike the other string keys, so a lock type is only mapped when a non-null
   * name was actually stored.
   */
  public final Preference<String> sessionLockType =
      new Preference<>("SESSION_LOCK_TYPE", String.class, null);

  public final Preference<Boolean>
          authorizationFingerprintEnabled =
          new Preference<>("AUTHORIZATION_FINGERPRINT_ENABLED",
                  Boolean.class, Boolean.TRUE);
  public final Preference<String> authorizationPin =
          new Preference<>("AUTHORIZATION_PIN", String.class, "");

  public final Preference<String>
          authorizationPattern =
          new Preference<>("AUTHORIZATION_PATTERN",
                  String.class, "");

  /**
   * 1 stands for PIN and 2 for pattern, the same codes that lockTypeFromName returns.
   */
  public final Preference<Integer>
          authorizationType =
          new Preference<>("AUTHORIZATION_TYPE",
                  Integer.class, 1);

  public final Preference<Boolean>
          antitheftSdCardPermissionIgnored = new Preference<>("ANTITHEFT_SD_CARD_PERMISSION_IGNORED", Boolean.class,
          Boolean.FALSE);

  public final Preference<Boolean>
          antitheftExternalSdCardEnabled = new Preference<>("ANTITHEFT_OPTIMIZATION_EXTERNAL_SD_CARD_ENABLED",
          Boolean.class, Boolean.FALSE);

  /**
   * Stays -1 unless the migration keeps the portal association and stores a role ordinal here.
   */
  public final Preference<Integer>
          ecpAssociationType = new Preference<>("ECP_CURRENT_ASSOCIATION_TYPE",
          Integer.class, -1);

  public String pinTypeName = "PIN";
  public String patternTypeName = "PATTERN";

  @Override
  public void onUpgrade(int prevVersion, int newVersion) {
    // Upgrades starting from version 8 or later skip the whole migration and leave every value
    // untouched.
    if (prevVersion < 8) {
      SettingsRepository2 settingsRepository = getComponent();
      int setupState;
      // This has to run before the SMS-commands flag, and on Q and later the SIM-matching flag,
      // are removed below. Boolean.TRUE.equals treats a null value as false. Example: portal
      // active true and the other two false gives setupState 2, while all three false gives 1.
      boolean antitheftSetupNeeded =
          Boolean.TRUE.equals(settingsRepository.getValue(antitheftSimMatching))
              || Boolean.TRUE.equals(settingsRepository.getValue(antitheftPortalActive))
              || Boolean.TRUE.equals(settingsRepository.getValue(smsCommandsModuleActive));
      if (antitheftSetupNeeded) {
        setupState = 2;
      } else {
        setupState = 1;
      }
      settingsRepository.setValue(this.antitheftSetupState, setupState);

      // Remove the SIM matching settings on Android Q and later.
      if (AndroidVersion.isAtLeast(Build.VERSION_CODES.Q)) {
        settingsRepository.removeValue(antitheftSimMatching);
        settingsRepository.clearList(antitheftTrustedSimList);
      }
      settingsRepository.removeValue(smsCommandsModuleActive);
      settingsRepository.removeValue(smsCommandsShownInPremium);
      settingsRepository.removeValue(smsCommandsPageDisplayed);
      settingsRepository.clearList(antitheftTrustedContactList);
      settingsRepository.setValue(antitheftForceContactsSetup, true);

      // Move the app lock pin, pattern and fingerprint settings to the authorization settings.
      copyIfSet(settingsRepository, appLockPin, authorizationPin);
      copyIfSet(settingsRepository, appLockPattern, authorizationPattern);
      copyIfSet(settingsRepository, appLockFingerprintEnabled, authorizationFingerprintEnabled);
      // Only a stored non-null name exactly equal to "PIN" or "PATTERN" changes authorizationType.
      // Any other name maps to -1, so the current value is kept.
      if (settingsRepository.hasValue(sessionLockType)) {
        String typeStr = settingsRepository.getValue(sessionLockType);
        if (typeStr != null) {
          int authorizationTypeValue = lockTypeFromName(typeStr);
          if (authorizationTypeValue != -1) {
            settingsRepository.setValue(authorizationType, authorizationTypeValue);
          }
        }
      }

      // The portal flag is not removed earlier, so it still holds its old value here. An active
      // portal alone already makes setup needed, so this branch is taken exactly when the portal
      // flag is true.
      if (antitheftSetupNeeded && Boolean.TRUE.equals(settingsRepository.getValue(antitheftPortalActive))) {
        settingsRepository.setValue(antitheftActive, Boolean.TRUE);
        settingsRepository.setValue(ecpAssociationType, AccountAuthorization.Role.ACCOUNT_OWNER_ANTITHEFT.ordinal());
      } else {
        settingsRepository.setValue(antitheftPortalAssociated, Boolean.FALSE);
        // Runs after the Q-and-later removal above, so SIM matching ends up stored as false on
        // every Android version in this branch.
        settingsRepository.setValue(antitheftSimMatching, Boolean.FALSE);
        settingsRepository.setValue(antitheftActive, Boolean.FALSE);
        settingsRepository.removeValue(antitheftSeatState);
      }

      // Convert the ignored SD card permission into the external SD card optimization setting.
      if (settingsRepository.hasValue(antitheftSdCardPermissionIgnored)) {
        // The old flag's value is carried over unchanged (true stays true) before the old key is
        // deleted.
        settingsRepository.setValue(antitheftExternalSdCardEnabled,
                settingsRepository.getValue(antitheftSdCardPermissionIgnored));
        settingsRepository.removeValue(antitheftSdCardPermissionIgnored);
      }
    }
  }

  /**
   * @return 1 for a pin, 2 for a pattern, -1 for an unknown lock type
   */
  public final int lockTypeFromName(String typeStr) {
    // typeStr must not be null; the only caller here checks for null first. The comparison is
    // case-sensitive.
    if (typeStr.equals(pinTypeName)) {
      return 1;
    } else if (typeStr.equals(patternTypeName)) {
      return 2;
    } else {
      return -1;
    }
  }

  /**
   * Raw Preference types let this one helper move both String and Boolean values. The source key
   * is removed only after the target has been written, and nothing happens when the source has no
   * stored value.
   */
  public final void copyIfSet(SettingsRepository2 settingsRepository,
                         Preference from,
                         Preference to) {
    if (settingsRepository.hasValue(from)) {
       settingsRepository.setValue(to, settingsRepository.getValue(from));
       settingsRepository.removeValue(from);
    }
  }
}

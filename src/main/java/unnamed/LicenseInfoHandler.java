/*
 * Supplies license properties to the UI. Each @Handler method is bound to a key of
 * PropertyDefinitions2 and computes its value from the activation state and from the LicenseState2
 * view model that getLicense() fetches. The status text branches on free, fully paid, playing and
 * selected licenses. It takes its day count from an EventBus3 task and picks plural or HTML
 * resources to match.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

import java.util.Date;

public class LicenseInfoHandler extends MainEventHandler {

  /**
   * The subscription state the license pages show: NO_LICENSE until a license is activated and
   * for a license without premium, PREMIUM while a premium license (paid or trial) is in force,
   * EXPIRED once it has run out.
   */
  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1316}")
  public LicenseState getSubscriptionState() {
    if (!ActiveUser.isActivated()) {
      return LicenseState.NO_LICENSE;
    }
    // Tested before the premium check, so an inactive premium license gives EXPIRED rather than
    // PREMIUM.
    if (getLicense().isPremiumLicense() && !getLicense().isActive()) {
      return LicenseState.EXPIRED;
    }
    return getLicense().isPremiumLicense() ? LicenseState.PREMIUM : LicenseState.NO_LICENSE;
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1317}")
  public Date getExpirationDate() {
    Date expirationDate = null;
    License license = getLicense().getCurrentLicense();
    if (license != null) {
      // Built from the license start time in milliseconds. With no current license the result is
      // null.
      expirationDate = new Date(license.getStartTime());
    }
    return expirationDate;
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1319}")
  public Integer getDaysRemaining() {
    // Requires a current license. The difference is in milliseconds.
    long diff =
        getLicense().getCurrentLicense().getStartTime() - getViewModel2(TimeProvider.class)
            .getCurrentTime();
    // Divides by 86,400,000 ms per day and truncates toward zero. A difference of 1.9 days gives
    // 1, and a time 12 hours in the past gives 0, not -1.
    int days = (int) (diff / (1000 * 3600 * 24));
    return days;
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1323}")
  public CharSequence getLicenseStatusText() {
    CharSequence status = "";
    // When this flag is off, the empty string is returned.
    if (AppSettings3.getInstance3().licenseStatusVisible) {
      License license = getLicense().getCurrentLicense();
      // Free licenses get the lite text when basic and the free text otherwise, with no day count.
      if (getLicense().isFreeLicense()) {
        if (getLicense().isBasicLicense()) {
          status = ResourceHelper.getHtml(R.string.license_lite_version);
        } else {
          status = ResourceHelper.getHtml(R.string.license_free_version);
        }
      } else if (license.isFullPaid()) {
        // The plural form is picked by the integer result of the EventBus3 task for
        // integerProperty.
        status = ResourceHelper.getQuantityString(R.plurals.license_premium_active,
            (Integer) EventBus3.createTask(PropertyDefinitions2.integerProperty).getResult());
      } else {
        // The same day count serves every remaining branch.
        int days = (Integer) EventBus3.createTask(PropertyDefinitions2.integerProperty).getResult();
        if (license.isPlaying()) {
          status = ResourceHelper.getQuantityString(R.plurals.license_premium_active_auto_renewal, days);
        } else if (license.isSelected() && !license.isExpired()) {
          // The license version is passed in as the renewal interval in months.
          status = getRenewText(license.getVersion());
        } else {
          // A status text from the repository that is enabled and active takes the place of the
          // default plural text.
          if (SettingsAccess.getRepository().licenseStatusText.isEnabledAndActive()) {
            status = SettingsAccess.getRepository().licenseStatusText.getValue();
          } else {
            status = ResourceHelper.getQuantityString(R.plurals.license_premium_active, days);
          }
        }
      }
    }
    return status;
  }

  public final LicenseState2 getLicense() {
    return getViewModel2(LicenseState2.class);
  }

  /**
   * Maps 1, 2, 3, 6 and 12 to their renewal strings. Any other value, such as 4 or 0, falls back
   * to the monthly text.
   */
  public final CharSequence getRenewText(int subscriptionIntervalMonths) {
    int renewColSubsResourceId = R.string.renew_every_month;
    switch (subscriptionIntervalMonths) {
      case 1:
        renewColSubsResourceId = R.string.renew_every_month;
        break;
      case 2:
        renewColSubsResourceId = R.string.renew_every_two_months;
        break;
      case 3:
        renewColSubsResourceId = R.string.renew_every_three_months;
        break;
      case 6:
        renewColSubsResourceId = R.string.renew_every_six_months;
        break;
      case 12:
        renewColSubsResourceId = R.string.renew_every_year;
        break;
      default:
        renewColSubsResourceId = R.string.renew_every_month;
    }
    return ResourceHelper.getHtml(renewColSubsResourceId);
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1321}")
  public boolean isUpgradeAvailable() {
    // True only when AppSettings3 allows upgrades, the user is activated, and the license info
    // reports support.
    return AppSettings3.getInstance3().upgradeEnabled && ActiveUser.isActivated()
        && getLicense().getLicenseInfo().isSupported();
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1320}")
  public boolean isFreeVersion() {
    License license = getLicense().getCurrentLicense();
    // && binds tighter than ||. The license counts as free when it is (not selected or expired)
    // and not playing, or whenever it is License.UNVERIFIED. For example, a selected but expired
    // license that is playing is not free.
    return (!license.isSelected() || license.isExpired()) && !license
        .isPlaying() || license == License.UNVERIFIED;
  }

  @Handler(declaredIn = PropertyDefinitions2.class, key = "${1322}")
  public boolean isLicenseInactive() {
    // Negation of activation only; the license itself is not consulted.
    return !ActiveUser.isActivated();
  }
}

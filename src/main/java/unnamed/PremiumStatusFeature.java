/*
 * Decides whether the upgrade offer is shown and keeps the user's premium-declined flags in
 * settings. updateUpgradeVisibility sends true to UPGRADE_OFFER_VISIBLE when the flag check passes
 * and a trial or premium license started less than five days ago, and false otherwise. It runs on
 * prepare, after each finished task and as a command handler. The license, trial-state and
 * trial-activation handlers rewrite userDoesNotWantPremium, which the trial test reads.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.concurrent.TimeUnit;

public class PremiumStatusFeature extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        updateUpgradeVisibility();
        super.onPrepare();
    }

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();
        updateUpgradeVisibility();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onLicenseChanged(ModuleResult moduleResult) {
        // Only results from modules other than ACTIVATION with result code 0 count; a premium
        // license then resets both suppression flags to false.
        if (moduleResult.getModule() != LicenseActivationTypes.ACTIVATION
                && moduleResult.getResult().getResultCode() == 0) {
            if (moduleResult.getType() == LicenseType.PREMIUM) {
                SettingsAccess2.putValue(AppSettings2.userDoesNotWantPremium, false);
                SettingsAccess2.putValue(AppSettings2.notificationSuppressPremiumExpireSoon, false);
            }
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public void updateUpgradeVisibility() {
        // Example: flag on, trial started 3 days ago and userDoesNotWantPremium false gives true;
        // at 6 days it gives false.
        if (isEnabledByFlag() && (isTrialEndingSoon() || isPremiumEndingSoon())) {
            EventBus3.executeWithParams(SettingsKeys8.UPGRADE_OFFER_VISIBLE, true);
        } else {
            EventBus3.executeWithParams(SettingsKeys8.UPGRADE_OFFER_VISIBLE, false);
        }
    }

    public final boolean isTrialEndingSoon() {
        return ActiveUser.isTrial()
                && isWithinFiveDays(
                ActiveUser.getCurrentLicense().getStartTime())
                && !SettingsAccess2.getValue(AppSettings2.userDoesNotWantPremium);
    }

    /**
     * Unlike the trial test, this ignores userDoesNotWantPremium and instead requires that the
     * current license is not selected.
     */
    public final boolean isPremiumEndingSoon() {
        return ActiveUser.getLicenseState().isPremiumLicense()
                && !ActiveUser.getCurrentLicense().isSelected()
                && isWithinFiveDays(ActiveUser.getCurrentLicense().getStartTime());

    }

    public final boolean isWithinFiveDays(long premiumToRegular) {
        // Strict comparison: the start plus 432,000,000 ms must be later than now, so exactly five
        // days after the start already returns false.
        return premiumToRegular + TimeUnit.DAYS.toMillis(5) > Clock.now();
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${550}")
    public void onTrialStateChanged() {
        // Copies the current trial state into the declined flag, so a trial user counts as not
        // wanting premium.
        SettingsAccess2.putValue(AppSettings2.userDoesNotWantPremium, ActiveUser.isTrial());
    }

    @Handler(declaredIn = LockEvents.class, key = "${646}")
    public void onTrialActivated() {
        // The flag is set before the visibility is recomputed, so the trial branch already sees it
        // as true.
        SettingsAccess2.putValue(AppSettings2.userDoesNotWantPremium, true);
        updateUpgradeVisibility();
    }
}

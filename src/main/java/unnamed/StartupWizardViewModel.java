package unnamed;

/**
 * The licence and referral state the first-scan page of the startup wizard (StartupWizardScanPage)
 * chooses its card by: an applied referral code, a premium or trial licence, and whether the licence
 * covers more than one device.
 */
public class StartupWizardViewModel extends ComponentBase {

    /**
     * Whether a referral code was applied at this installation (PromoCodeManager.isReferralApplied).
     */
    public boolean hasReferral() {
        return Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class).enqueue(EventKeys.referralApplied).getResult());
    }

    /**
     * Whether the referral reward follows a trial (the card then tells so): true while a trial runs.
     */
    public boolean getReferral() {
        return isTrialLicense();
    }

    public boolean isPremiumLicense() {
        return getViewModel2(LicenseState2.class).isPremiumLicense();
    }

    public boolean isTrialLicense() {
        return getViewModel2(LicenseState2.class).isTrialActive();
    }

    /**
     * Whether the current licence covers more than one device.
     */
    public boolean isMultiDevice() {
        return getViewModel2(LicenseState2.class).getCurrentLicense().getQuantity() > 1;
    }

    /**
     * The promo code configuration PromoCodeManager holds (the referral counter of the card).
     */
    public PromoCodeInfo getPromoCodeInfo() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configPromoCodeKey).getResult();
    }
}

/*
 * Picks the licence screen fragment class for a premium offer type and instantiates it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LicenseFactory {
    @NonNull
    public static PageCommonFragment createLicense(PremiumOfferType premiumOfferType) {
        try {
            // The chosen class needs a public no-argument constructor. Any failure, including a
            // null offer type, is logged and falls back to PremiumUpgradeScreen, so the result is
            // never null.
            return (PageCommonFragment) getLicenseClass(premiumOfferType).newInstance();
        } catch (Exception e) {
            Logger3.logException(LicenseFactory.class, e);
            return new PremiumUpgradeScreen();
        }
    }

    @NonNull
    public static Class<? extends PageCommonFragment> getLicenseClass(PremiumOfferType premiumOfferType) {
        // Both trial variants share one screen, and every unlisted offer type gets
        // PremiumUpgradeScreen. A null type throws NullPointerException here.
        switch (premiumOfferType) {
            case TRIAL:
            case TRIAL_WITH_EIS:
                return TrialOfferScreen.class;
            case AMAZON:
                return UpgradeToPremiumFragment.class;
            case DEFAULT_WITH_EIS:
                return PremiumUpgradeFragment.class;
            default:
                return PremiumUpgradeScreen.class;
        }
    }
}

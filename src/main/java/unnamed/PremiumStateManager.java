/*
 * Extends LicenseManager with checks tied to specific end-time and size values. reload adds a
 * restore step that runs when the default rule is not valid and no flag is stored; it tries FREE
 * and then PREMIUM from a stored license file. A restore needs a plan expiry above zero, no file
 * at getFilePath, a stored file for the type and a license id other than -1. The store is
 * refreshed first unless its state is already FREE or PREMIUM. The license is applied only when
 * isRequired returns false.
 */
package unnamed;

import java.io.File;

public class PremiumStateManager extends LicenseManager {
    public PremiumStateManager(LicenseInfo2 licenseInfo2) {
        super(licenseInfo2);
    }

    /**
     * Uses the overriding getLicenseType, so a license remapped to FREE there never counts as a
     * premium purchase.
     */
    public boolean isPremiumPurchase(License license) {
        return getLicenseType(license) == LicenseType2.PREMIUM && license.getEndTime() == 140;
    }

    public final boolean isDownloadFilePresent() {
        return new File(getFilePath()).exists();
    }

    public final void showUpgradePromptFor(LicenseType licenseType) {
        if (getSettings().getExpiryFor(AccountTypeMapper.toPlanType(licenseType)) > 0 && !isDownloadFilePresent()) {
            LicenseInfoStore licenseInfoStore = new LicenseInfoStore();
            // Returns with nothing applied when no stored file exists for this type.
            if (!licenseInfoStore.fileExists(licenseType)) {
                return;
            }
            if (licenseInfoStore.getState() != LicenseType.FREE && licenseInfoStore.getState() != LicenseType.PREMIUM) {
                licenseInfoStore.refresh2();
            }
            NativeLicenseInfo info = licenseInfoStore.getInfo(licenseType);
            if (-1 != info.getId()) {
                License fromLicense = License.fromLicense(info);
                if (!isRequired(fromLicense)) {
                    applyLicense(fromLicense);
                }
            }
        }
    }

    @Override
    public LicenseType2 getLicenseType(License license) {
        // A license whose end time equals the stored PREMIUM expiry and whose size is 311 is
        // reported as FREE; every other license uses the base mapping.
        if (license.getEndTime() == getSettings().getExpiryFor(LicenseType2.PREMIUM) && license.getSize() == 311) {
            return LicenseType2.FREE;
        }
        return super.getLicenseType(license);
    }

    @Override
    public boolean isScanning() {
        return getStatus() == LicenseType2.FREE && getDefaultRule().getSize() == 311;
    }

    @Override
    public void reload() {
        super.reload();
        if (!isValid(getDefaultRule()) && !isFlagStored()) {
            showUpgradePromptFor(LicenseType.FREE);
            showUpgradePromptFor(LicenseType.PREMIUM);
        }
    }
}

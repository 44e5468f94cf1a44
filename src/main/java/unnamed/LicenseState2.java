/*
 * Answers licence questions for callers. Most checks delegate to ActiveUser. The level checks
 * parse the stored feature-set setting into LicenseType2, and the premium checks combine that
 * level with the current licence's visibility flag. The component lookups at the bottom delegate
 * to ComponentAccessKt with this object as the owner.
 */
package unnamed;

import android.content.Context;

public class LicenseState2 implements ComponentEventRouter, ComponentProvider4 {
    public boolean isTrialActive() {
        return ActiveUser.isTrialActive();
    }

    public boolean isFeatureEnabled() {
        return ActiveUser.isFeatureEnabled();
    }

    /**
     * Whether the current licence is in force: non-empty, active and not expired.
     */
    public boolean isActive() {
        return ActiveUser.isActive();
    }

    public KeyValuePair createStatus() {
        // getCurrentLicense is called twice, and the mime type and path are paired as the status.
        return new KeyValuePair(getCurrentLicense().getMimeType(), getCurrentLicense().getPath());
    }

    public ScanController2 getLicenseInfo() {
        return ActiveUser.getLicenseInfo();
    }

    public boolean isNetworkSafe() {
        return ActiveUser.isNetworkSafe();
    }

    public boolean isBasicLicense() {
        return License.UNVERIFIED == getCurrentLicense();
    }

    public boolean isLicenseValid() {
        return getCurrentLicense().isDownloaded();
    }

    public boolean isFreeLicense() {
        return getLicenseLevel() == LicenseType2.FREE;
    }

    public LicenseType2 getLicenseLevel() {
        // valueOf throws IllegalArgumentException when the stored text matches no constant name,
        // and NullPointerException when it is null.
        return LicenseType2.valueOf(getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.currentFeatureSet));
    }

    public boolean isLicenseType(License license) {
        return ActiveUser.isLicenseType(license);
    }

    /**
     * Expired and active exclude each other: a visible premium licence is active, a hidden one is
     * expired, and a non-premium level is neither.
     */
    public boolean isPremiumExpired() {
        return isPremiumLicense() && !getCurrentLicense().isVisible();
    }

    public boolean isPremiumLicense() {
        return getLicenseLevel() == LicenseType2.PREMIUM;
    }

    public boolean isPremiumActive() {
        return isPremiumLicense() && getCurrentLicense().isVisible();
    }

    public boolean hasOwnStorage() {
        // The result comes from ScanController2.isScanning.
        return getPresenter(ScanController2.class).isScanning();
    }

    public long getRemainingTime() {
        // Read through getLicenseInfo, so it reflects whatever ActiveUser currently reports.
        return getLicenseInfo().getTimeout();
    }

    public License getCurrentLicense() {
        return ActiveUser.getCurrentLicense();
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}

/*
 * Tracks the current license, read from a license file, and a backup copy kept beside it. The
 * constructor builds the paths from LicenseInfo2 and reloads, so currentLicense is set before
 * other calls. A license's type comes from matching its end time against the configured expiry
 * values, and many queries derive from the current license and that type. Changes go through
 * notifyChange, which applies the license, syncs the stored feature-set name, then notifies
 * listener, observer or callback. Flags and the premium expiration live in PropertyStoreAdapter
 * settings.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class LicenseManager extends BaseDetector implements CompositeBridge, ScanController2 {

    public String filePath;
    public String backupPath;
    public ActionListener observer;
    public Callback2 callback;
    public EventHandler2 listener;
    public License currentLicense;
    public LicenseInfo2 info;

    public LicenseManager(@NonNull LicenseInfo2 licenseInfo) {
        // info must be set before initPaths, which builds the paths from it and loads the first
        // license.
        info = licenseInfo;
        initPaths();
    }

    public static boolean isActive(License license) {
        return license.getStatus() == License.LicenseStatus.ACTIVE || license.getStatus() == License.LicenseStatus.EXTENDED_PERIOD;
    }

    @Override
    public long getElapsedTime() {
        return getSettings().getLastCheck();
    }

    @Override
    public boolean isAutoUpdateEnabled() {
        return getLicenseType(getDefaultRule()) != LicenseType2.UNDEFINED;
    }

    public final boolean isPremiumValid(License license) {
        // Must be premium, and pricing id and size must each be zero or equal the remote config
        // value. For example, size 0 passes whatever the config holds.
        return getLicenseType(license) == LicenseType2.PREMIUM &&
                (license.getEndTime() == 0 || (RemoteConfig.getInstance().getPremiumPrice(LicenseType2.PREMIUM)
                        == license.getEndTime())) &&
                (license.getSize() == 0 || RemoteConfig.getInstance().getStandardTrialPrice(LicenseType2.PREMIUM)
                        == license.getSize());
    }

    public final void replaceLicense(License rule, String src) {
        // The license at the current file path is read before it is overwritten. If it is premium,
        // that file is copied to the backup path and its start time is offered to setTimeout.
        final License license = findRule(getFilePath());
        if (getLicenseType(license) == LicenseType2.PREMIUM) {
            deleteBackup();
            setTimeout(license.getStartTime());
        }
        // The source file then replaces the license file, and the loaded flag is set before
        // listeners are notified.
        new File(src).renameTo(new File(getFilePath()));
        setFlagStored(true);
        notifyChange(rule);
    }

    public final void deleteBackup() {
        // Copies the license file to the backup path; nothing is deleted.
        FileUtils.copyFile(getFilePath(), getBackupPath());
    }

    public void applyLicense(License rule) {
        // The new rule is accepted when it is valid and not required, when no license was loaded
        // yet, or when no free expiry is configured. Otherwise the current license becomes
        // UNVERIFIED, which getLicenseType treats as FREE.
        if (matchesRule(rule) || !isFlagStored() || !getSettings().hasFreeExpiry()) {
            currentLicense = rule;
        } else {
            currentLicense = License.UNVERIFIED;
        }
        // The stored feature-set name follows the current license type and is written only when it
        // differs.
        if (!getViewModel2(PropertyStoreAdapter.class)
                .get(AppSettings2.currentFeatureSet).equals(getLicenseType(getDefaultRule()).name())) {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.currentFeatureSet,
                    getLicenseType(getDefaultRule()).name());
        }
    }

    public void notifyChange(License rule) {
        // The license before and after applying is compared. The listener hears only about a type
        // change, and the observer gets onAction when the license itself changed. The callback is
        // used when there is no observer or no change.
        final License oldLicense = getDefaultRule();
        applyLicense(rule);
        final License newLicense = getDefaultRule();

        if (listener != null) {
            if (!getLicenseType(oldLicense).equals(getLicenseType(newLicense))) {
                listener.handleEvent(getStatus());
            }
        }

        if (observer != null && !oldLicense.equals(newLicense)) {
            observer.onAction();
        } else if (callback != null) {
            callback.onChanged();
        }
    }

    @Override
    public boolean isLocked() {
        return isRequired(getDefaultRule());
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setBackupPath(String backupPath) {
        this.backupPath = backupPath;
    }

    @Override
    public void applyFilter(EventHandler2 eventHandler2) {
        this.listener = eventHandler2;
    }

    @Override
    public void registerCallback(ActionListener callback) {
        observer = callback;
    }

    public final void setFlagStored(boolean value) {
        getSettings2().put(AppSettings2.wasLicenseLoaded, value);
    }

    public boolean isFlagStored() {
        return getSettings2().get(AppSettings2.wasLicenseLoaded);
    }

    @Override
    public boolean isExcluded(String source) {
        final License license = findRule(source);
        // An empty or untyped license from the source is refused. Otherwise it is adopted unless
        // it equals the current one, and true is returned either way.
        if (License.EMPTY == license || getLicenseType(license) == LicenseType2.UNDEFINED) {
            return false;
        }

        if (!getDefaultRule().equals(license)) {
            replaceLicense(license, source);
        }
        return true;
    }

    public final TimeProvider getSettingsProvider() {
        return getEnvironment().getManager(TimeProvider.class);
    }

    @Override
    public void resetState() {
        // Reloads from the license file only while the current license is not marked downloaded.
        if (!getDefaultRule().isDownloaded()) {
            notifyChange(findRule(getFilePath()));
        }
    }

    public LicenseType2 getLicenseType(License license) {
        LicenseType2 licenseType = LicenseType2.UNDEFINED;
        // End time 0 gives UNDEFINED. Example: with premium expiry 365 and free expiry 30, end
        // time 30 gives FREE, and end time 90 gives PREMIUM only when info is enabled, else
        // UNDEFINED. UNVERIFIED is FREE whatever its end time.
        if (license.getEndTime() != 0) {
            if (license.getEndTime() == getSettings().getExpiryFor(LicenseType2.PREMIUM)) {
                licenseType = LicenseType2.PREMIUM;
            } else if (license.getEndTime() == getSettings().getExpiryFor(LicenseType2.FREE)) {
                licenseType =  LicenseType2.FREE;
            } else if (info.isEnabled()) {
                licenseType =  LicenseType2.PREMIUM;
            }
        }
        return license == License.UNVERIFIED ? LicenseType2.FREE : licenseType;
    }

    public final License getBackupLicense() {
        return findRule(getBackupPath());
    }

    public final boolean isWithinRenewalWindow(MediaItemInfo license) {
        // Renewal days converted to milliseconds, so 3 days gives 259,200,000. Only a start time
        // in the future can fall inside: a start 1 day ahead passes, while one already past does
        // not.
        long renewalWindow = getLastUpdated() * 24 * 60 * 60 * 1000;
        long distance = license.getStartTime() - getSettingsProvider().now();
        return distance > 0 && distance <= renewalWindow;
    }

    @Override
    public boolean isReady() {
        return isPremiumValid(getDefaultRule());
    }

    @Override
    public LicenseType2 getStatus() {
        return getLicenseType(getDefaultRule());
    }

    @Override
    public long getLastUpdated() {
        return getSettings().getRenewalDays();
    }

    @Override
    public boolean matchesRule(License rule) {
        return isValid(rule) && !isRequired(rule);
    }

    @Override
    public void unregisterCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public boolean isPaused() {
        return getBackupLicense().isVisible();
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean isConnected() {
        return getSettings2().get(AppSettings2.ecpPremiumUser);
    }

    @Override
    public LicenseInfo2 getSettings() {
        return info;
    }

    public boolean isRequired(License license) {
        // True for a non-empty, typed license that is expired, in neither active status, or whose
        // start time is already past.
        return license.isNonEmpty() &&
                isKnown(license) && (license.isExpired() ||
                !isActive(license) || license.getStartTime() < getSettingsProvider().now());
    }

    @Override
    public void setEnabled(boolean enabled) {
        getSettings2().put(AppSettings2.ecpPremiumUser, enabled);
    }

    public final String getBackupPath() {
        return backupPath;
    }

    @Override
    public void setTimeout(long timeout) {
        // Stored only when greater than the current value and earlier than now, so the expiration
        // only moves forward and never into the future.
        if (getTimeout() < timeout && timeout < getSettingsProvider().now()) {
            getSettings2().put(AppSettings2.ecpPremiumUserExpiration, timeout);
        }
    }

    @Override
    public long getTimeout() {
        return getSettings2().get(AppSettings2.ecpPremiumUserExpiration);
    }

    @Override
    public boolean isSupported() {
        return isWithinRenewalWindow(getDefaultRule());
    }

    public final PropertyStoreAdapter getSettings2() {
        return getEnvironment().getManager(PropertyStoreAdapter.class);
    }

    public void initPaths() {
        // The license key serves as the directory and the license name as the file; the backup has
        // a fixed file name in the same directory.
        setFilePath(info.getLicenseKey() + File.separator + info.getLicenseName());
        setBackupPath(info.getLicenseKey() + File.separator + "sysengine_backup.dat");
        reload();
    }

    @Override
    public void clearCache() {
        File file = new File(getFilePath());

        // With no file nothing changes; after deleting, the replacement is UNVERIFIED when a free
        // expiry exists, else EMPTY.
        if (file.exists()) {
            file.delete();
            notifyChange(info.hasFreeExpiry() ? License.UNVERIFIED : License.EMPTY);
        }
    }

    public void reload() {
        applyLicense(findRule(getFilePath()));
    }

    public boolean isKnown(License license) {
        return getLicenseType(license) != LicenseType2.UNDEFINED;
    }

    @Override
    public License getDefaultRule() {
        return currentLicense;
    }

    @NonNull
    @Override
    public License findRule(String item) {
        License license = getEnvironment().getManager(RuleProvider.class).createRule(item);
        // Reading the main license file with a non-empty result records that a license was loaded;
        // reading the backup or any other path does not.
        if (license != License.EMPTY && getFilePath().equals(item)) {
            setFlagStored(true);
        }
        return license;
    }

    public boolean isValid(License license) {
        return license.isNonEmpty() && isKnown(license) &&
                (!info.isTrial() || isPremiumValid(license)) &&
                !StringUtils2.isBlank(license.getMimeType()) && !StringUtils2.isBlank(license.getPath());
    }

    @Override
    public boolean isScanning() {
        return false;
    }
}

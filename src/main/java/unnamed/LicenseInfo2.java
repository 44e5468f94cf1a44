/*
 * Holds the license settings LicenseManager reads: per-type expiry values, a renewal window in
 * days, the last check time, and the key and name that LicenseManager joins into the license file
 * path as directory and file name. The constructor does not set the enabled flag, so it starts
 * false.
 */
package unnamed;

public class LicenseInfo2 {

    public boolean enabled;
    public long premiumExpiry;
    public long freeExpiry;
    public long renewalDays;
    public long lastCheck;
    public String licenseName;

    public String licenseKey;

    public boolean trial;

    public LicenseInfo2(long premiumExpiry, long freeExpiry, long renewalDays, long lastCheck, String licenseName, String licenseKey, boolean trial) {
        this.premiumExpiry = premiumExpiry;
        this.freeExpiry = freeExpiry;
        this.renewalDays = renewalDays;
        this.lastCheck = lastCheck;
        this.licenseName = licenseName;
        this.licenseKey = licenseKey;
        this.trial = trial;
    }

    public long getRenewalDays() {
        return renewalDays;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public long getLastCheck() {
        return lastCheck;
    }

    public long getExpiryFor(LicenseType2 licenseType) {
        // -1 is returned for any type other than PREMIUM and FREE, for example UNDEFINED.
        long expiry = -1L;

        switch (licenseType) {
            case PREMIUM:
                expiry = premiumExpiry;
                break;
            case FREE:
                expiry = freeExpiry;
                break;
            default:
                break;
        }

        return expiry;
    }

    public boolean hasFreeExpiry() {
        // Zero or a negative value counts as no free expiry.
        return freeExpiry > 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
    }

    public boolean isTrial() {
        return trial;
    }
}

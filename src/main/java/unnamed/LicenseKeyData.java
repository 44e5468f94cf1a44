package unnamed;

/**
 * The license (or promo) key that the user entered, carried by a license key activation event.
 */
public class LicenseKeyData {
    public final String licenseKey;

    public LicenseKeyData(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLicenseKey() {
        return licenseKey;
    }
}

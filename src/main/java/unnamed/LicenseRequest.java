package unnamed;

/**
 * A dismissible promo notification whose text depends on whether the user has a premium license:
 * the flag goes to the notification as its PREMIUM_LICENSE extra.
 */
public class LicenseRequest extends DismissibleNotification {

    public LicenseRequest(String source) {
        super(source);
    }

    public LicenseRequest setPremiumLicense(boolean premiumLicense) {
        options.putBoolean("PREMIUM_LICENSE", premiumLicense);
        restoreState(options);
        return this;
    }

    /** Takes the notification down. */
    public void cancel() {
        destroy();
    }
}

package unnamed;

import java.util.List;

/**
 * The license server's answer to an activation request, as LicenseXmlUtil.parseActivation reads
 * it. Depending on the status, at most one of the seat (device) name, the registration
 * attributes to ask for and the licenses to choose from is set.
 */
public class LicenseResult {
    public final LicenseState3 status;
    public final String deviceName;
    public final List<ProductInfo> registrationAttributes;
    public final List<LicenseInfo3> items;
    public final boolean premiumUser;
    public final long premiumExpDate;

    public LicenseResult(LicenseState3 status, String deviceName, List<ProductInfo> registrationAttributes,
                         List<LicenseInfo3> items, boolean premiumUser, long premiumExpDate) {
        this.status = status;
        this.deviceName = deviceName;
        this.registrationAttributes = registrationAttributes;
        this.items = items;
        this.premiumUser = premiumUser;
        this.premiumExpDate = premiumExpDate;
    }

    public LicenseState3 getStatus() {
        return status;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<ProductInfo> getRegistrationAttributes() {
        return registrationAttributes;
    }

    public List<LicenseInfo3> getItems() {
        return items;
    }

    /** Whether the server counts the user as a premium user. */
    public boolean isPremiumUser() {
        return premiumUser;
    }

    /** When the user's premium status ends, in ms. */
    public long getPremiumExpDate() {
        return premiumExpDate;
    }
}

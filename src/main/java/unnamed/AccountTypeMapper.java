package unnamed;

/**
 * Maps between the old license editions (LicenseType) and the license tiers (LicenseType2), and
 * tells the edition of the current license.
 */
public class AccountTypeMapper {

    /** FREE and PREMIUM keep their tier; UNKNOWN and UNVERIFIED have none. */
    public static LicenseType2 toPlanType(LicenseType licenseType) {
        if (licenseType == LicenseType.FREE) {
            return LicenseType2.FREE;
        }
        if (licenseType == LicenseType.PREMIUM) {
            return LicenseType2.PREMIUM;
        }
        return LicenseType2.UNDEFINED;
    }

    /** The edition of the current license; UNKNOWN without one. */
    public static LicenseType getAccountType() {
        License license = ActiveUser.getCurrentLicense();
        return license != null ? license.getEdition() : LicenseType.UNKNOWN;
    }
}

/*
 * Deprecated license states; the nested names give string forms for three of the four.
 */
package unnamed;

@Deprecated
public enum LicenseType {
    UNKNOWN,
    FREE,
    PREMIUM,
    UNVERIFIED;

    public interface LicenseTypeNames {
        String UNVERIFIED_NAME = "UNVERIFIED";
        String FREE_NAME = "FREE";
        String PREMIUM_NAME = "PREMIUM";
    }
}

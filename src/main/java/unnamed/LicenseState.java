package unnamed;

/**
 * The state of the user's subscription as the license pages show it: no license at all, an
 * active premium license, an expired one, or an expired one that the server says can still be
 * renewed.
 */
public enum LicenseState {
    NO_LICENSE,
    PREMIUM,
    EXPIRED,
    EXPIRED_LICENSE_RENEWAL_POSSIBLE
}

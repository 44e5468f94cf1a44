/*
 * A deprecated enum of license states, from VALID to MISSING.
 */
package unnamed;

@Deprecated
public enum LicenseStatus {
    VALID,
    RESYNC_NEEDED,
    EXPIRE_SOON,
    EXPIRED,
    MISSING
}

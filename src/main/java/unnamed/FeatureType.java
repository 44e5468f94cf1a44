/*
 * Names the app's feature areas, from antivirus to banking protection, as plain enum constants.
 */
package unnamed;

public enum FeatureType {
    ANTIVIRUS,
    ANTITHEFT,
    ANTIPHISHING,
    APPLOCK,
    CALL_FILTER,
    SECURITY_AUDIT,
    SECURITY_REPORT,
    SETTINGS,
    ABOUT,
    CONNECTED_HOME,
    BANKING_PROTECTION;
}

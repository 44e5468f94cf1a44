/*
 * Fixed set of protection feature categories, including a catch-all OTHER.
 */
package unnamed;

public enum ProtectionCategory {
    ANTIVIRUS,
    ANTITHEFT,
    ANTISPAM,
    ANTIPHISHING,
    SECURITY_AUDIT,
    CONNECTED_HOME,
    BANKING_PROTECTION,
    OTHER
}

/*
 * Enumerates the ways an activation can be performed, each constant carrying a string value
 * identical to its own constant name.
 */
package unnamed;

public enum ActivationType {

    FREE_ACTIVATION("FREE_ACTIVATION"),
    TRIAL_ACTIVATION("TRIAL_ACTIVATION"),
    LICENSE_KEY("LICENSE_KEY"),
    PUBLIC_KEY("PUBLIC_KEY"),
    RESYNC("RESYNC"),
    AUTOMATIC("AUTOMATIC"),
    DEALCODE("DEALCODE"),
    AUTOMATIC_WITH_TRIAL("AUTOMATIC_WITH_TRIAL"),
    APP_MARKET("APP_MARKET"),
    UP_ACTIVATION("UP_ACTIVATION"),
    SECURITY_ADMIN("SECURITY_ADMIN"),
    MECAC_ACTIVATION("MECAC_ACTIVATION"),
    RA("RA");

    /**
     * Holds the same text as name() for every constant and is what getValue returns.
     */
    public final String value;

    ActivationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

package unnamed;

/**
 * The "status" of the license server's answer to an activation request.
 */
public enum LicenseState3 {
    NOT_ACTIVATED("NOT_ACTIVATED"),
    ACTIVATED("ACTIVATED"),
    NAME_CONFLICT("NAME_CONFLICT"),
    EXPIRED_LICENSE_RENEWAL_POSSIBLE("EXPIRED_LICENSE_RENEWAL_POSSIBLE"),
    LICENSE_ATTRS_REQUIRED("LICENSE_ATTRS_REQUIRED"),
    REGISTRATION_ATTRS_REQUIRED("REGISTRATION_ATTRS_REQUIRED");

    public final String value;

    LicenseState3(String value) {
        this.value = value;
    }

    /**
     * The status with the given text. A missing or unknown status counts as NOT_ACTIVATED, so an
     * answer that cannot be read never activates anything.
     */
    public static LicenseState3 fromValue(String value) {
        for (LicenseState3 state : values()) {
            if (state.value.equals(value)) {
                return state;
            }
        }
        return NOT_ACTIVATED;
    }
}

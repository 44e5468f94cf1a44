package unnamed;

/**
 * Registration attributes that the activation server asks for. The constant names are the names
 * used in the server's XML.
 */
public enum FieldType {
    UNKNOWN,
    FNAME,
    LNAME,
    COMPANY_NAME,
    EMAIL,
    CONFIRM_EMAIL,
    PNUMB,
    ADDRESS1,
    ADDRESS2,
    CITY,
    ZIP,
    COUNTRY,
    STATE,
    NOTE,
    CONFIRM_LICENSE_CHANGES_EMAIL_NOTIFICATIONS,
    CONFIRM_EMAIL_NEWS;

    /**
     * @return the constant with this name, or UNKNOWN for a null or unknown name
     */
    public static FieldType fromName(String name) {
        for (FieldType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

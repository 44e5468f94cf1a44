/*
 * Immutable value that pairs a FieldType status with a validity flag and a message.
 */
package unnamed;

public class ProductInfo {
    public final FieldType status;
    public final String message;
    public final boolean valid;

    /**
     * Parameter order is status, valid, message, which differs from the field order, so check
     * argument positions at call sites.
     */
    public ProductInfo(FieldType status, boolean valid, String message) {
        this.status = status;
        this.message = message;
        this.valid = valid;
    }

    public FieldType getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return valid;
    }
}

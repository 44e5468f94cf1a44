/*
 * Identifier depends on mode: mode 0 always yields "" whatever the value, and any other mode
 * returns the value, throwing IllegalArgumentException when it is null.
 */
package unnamed;

public class DefaultStringValue implements Identifiable {
    public final String value;
    public final int mode;

    public DefaultStringValue(String value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public String getIdentifier() {
        switch (mode) {
            case 0:
                return "";
            default:
                validateNotNull();
                return value;
        }
    }

    public final void validateNotNull() {
        if (value == null) {
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        }
    }
}

package unnamed;

/**
 * Provides the device audit feature name passed in the arguments.
 */

public class DeviceAuditFeature extends TextHolder {

    /**
     * Returns the audit feature name stored in the arguments.
     *
     * @return feature name from the arguments
     */
    @Override
    public String getText() {
        // Null when the argument is absent.
        return getArguments().getString("DEVICE_AUDIT_FEATURE");
    }

}

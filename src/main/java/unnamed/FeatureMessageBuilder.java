package unnamed;

/**
 * Picks the detail page of a device audit item by its name (an AuditItemType name): the Wi-Fi item
 * has its own page, which asks for the location access that reading the network needs; every
 * other item uses the common detail page. The security audit page opens it with createDescriptor.
 */
public class FeatureMessageBuilder {

    public Class<? extends DeviceAuditDetailFragment> getPageClass(String featureName) {
        if ("WIFI_CONNECTION".equals(featureName)) {
            return SecurityAuditDetailFragment.class;
        }
        return DeviceAuditDetailFragment.class;
    }

    /**
     * @return the detail page of the item, with the item's name in its arguments
     */
    public DeviceAuditDetailFragment createDescriptor(String featureName) {
        if (getPageClass(featureName) == SecurityAuditDetailFragment.class) {
            return SecurityAuditDetailFragment.newInstance3(featureName);
        }
        return DeviceAuditDetailFragment.newInstance(featureName);
    }
}

/*
 * Builds ContentNode trees that describe the installed product, the device seat, the messaging
 * provider and the operating system. buildApplicationParams nests the node from buildProduct. In
 * the default format buildProduct in turn attaches a features node, either one Base64 descriptor
 * blob or one element per feature state. Seat attributes fall back to locally derived values when
 * the profile leaves them blank: hashed device and account ids, or a cleaned device name.
 * altFormat switches both which attributes are written and their order.
 */
package unnamed;

import android.util.Base64;

import java.util.List;

/**
 *
 * Builds parameter nodes describing the application, product, seat, messaging and OS.
 *
 */
public class ParamsBuilder {

    public static ContentNode buildApplicationParams(LicenseInfo licenseInfo, boolean altFormat) {
        // The product node becomes a child of application. devicetype takes the license type's
        // label and lang the license title.
        ContentNode application = new XmlElement("application")
                .attachTo(buildProduct(licenseInfo, altFormat))
                .setAttributeValue("platform", "ANDROID")
                .setAttributeValue("devicetype", licenseInfo.getType().getLabel())
                .setAttributeValue("netrole", "CLIENT")
                .setAttributeValue("lang", licenseInfo.getTitle());

        // Only the alternative format carries utm, taken from the license description.
        if (altFormat) {
            application.setOptionalAttribute("utm", licenseInfo.getDescription());
        }

        return application;
    }

    /**
     * usrf, hwf and name each use the profile value when it is not blank and a locally computed
     * fallback otherwise, while virt is fixed at VT_NONE.
     */
    public static ContentNode buildSeatParams(DeviceProfile deviceInfo) {
        // Get seat specific info fields
        ContentNode seat = new XmlElement("seat")
                .setAttributeValue("usrf", StringUtils2.isBlank(deviceInfo.getKernel()) ? getEncodedUserInfo() : deviceInfo.getKernel())
                .setAttributeValue("hwf", StringUtils2.isBlank(deviceInfo.getPlatform()) ? getEncodedHwInfo() : deviceInfo.getPlatform())
                .setAttributeValue("name", StringUtils2.isBlank(deviceInfo.getModel()) ? getSeatName() : deviceInfo.getModel())
                .setAttributeValue("virt", "VT_NONE");
        // The remaining attributes are written only when their profile value is not blank, so a
        // bare profile yields a seat with just the four base attributes.
        if (!StringUtils2.isBlank(deviceInfo.getHardware())) {
            seat.setAttributeValue("oem_hw_code", deviceInfo.getHardware());
        }
        if (!StringUtils2.isBlank(deviceInfo.getBrand())) {
            seat.setAttributeValue("imsi", deviceInfo.getBrand());
        }
        if (!StringUtils2.isBlank(deviceInfo.getName())) {
            seat.setAttributeValue("subscriberid", deviceInfo.getName());
        }
        if (!StringUtils2.isBlank(deviceInfo.getVersion())) {
            seat.setAttributeValue("seatid", deviceInfo.getVersion());
        }
        return seat;
    }

    public static String toTimeString(long timeMillis) {
        return Clock.format(timeMillis);
    }

    /**
     * Packs all descriptors into one ItemList message, serialises it and stores it as a single
     * child, Base64 encoded without line breaks.
     */
    public static ContentNode buildFeaturesFromDescriptors(List<ArchiveEntry> descriptors) {
        ContentNode ret = new XmlElement("features");

        ItemList.Builder builder = ItemList.newBuilder();
        builder.addAllItems(descriptors);

        ret.addFlaggedChild("descriptors", Base64.encodeToString(builder.build().toByteArray(), Base64.NO_WRAP), true);

        return ret;
    }

    public static ContentNode buildFeatures(List<FeatureState> features) {
        ContentNode ret = new XmlElement("features");

        // Adds one feature child per entry, in list order, each holding the value strings of its
        // type and state.
        for (FeatureState xmlFeature : features) {
            ret.attachTo(new XmlElement("feature")
                    .setAttributeValue("type", xmlFeature.getType().getValue())
                    .setAttributeValue("state", xmlFeature.getState().getValue()));
        }

        return ret;
    }

    public static ContentNode buildMessaging(StoreInfo storeInfo) {
        // Any store other than Amazon is reported as MSG_GOOGLE.
        return new XmlElement("messaging")
                .setAttributeValue("msgid", storeInfo.getStoreName())
                .setAttributeValue("provider", (StoreInfo.Store.AMAZON == storeInfo.getStore()) ? "MSG_AMAZON" : "MSG_GOOGLE");
    }

    /**
     * Builds 'os' data.
     *
     * @param profileRecord OS information
     * @param altFormat     Whether the type and architecture are included
     * @return os
     */
    public static ContentNode buildOs(ProfileRecord profileRecord, boolean altFormat) {
        ContentNode os = new XmlElement("os");
        // The two altFormat checks put type first and architecture last. Version, versionid and
        // lang are written in both formats.
        if (altFormat) {
            os.setAttributeValue("type", profileRecord.getKey());
        }
        os.setAttributeValue("version", profileRecord.getValue());
        os.setAttributeValue("versionid", profileRecord.getType());
        os.setAttributeValue("lang", profileRecord.getTitle());

        if (altFormat) {
            os.setAttributeValue("architecture", profileRecord.getSummary());
        }

        return os;
    }

    /**
     * Builds 'product' data.
     *
     * @param licenseInfo License information - model class
     * @return product
     */
    public static ContentNode buildProduct(LicenseInfo licenseInfo, boolean altFormat) {
        String validFrom = null;
        String validTo = null;

        // A start time of 0 leaves both values null for the optional code and dealcode attributes.
        // Otherwise code gets the start time and dealcode the end time, each as decimal text, so
        // 1500 becomes "1500".
        if (0 != licenseInfo.getStartTime()) {
            validFrom = String.valueOf(licenseInfo.getStartTime());
            validTo = String.valueOf(licenseInfo.getEndTime());
        }

        // version falls back to AppInfo.getPackageOverride when the license has no code.
        ContentNode product = new XmlElement("product")
                .setOptionalAttribute("code", validFrom)
                .setAttributeValue("version", (licenseInfo.getCode() != null ? licenseInfo.getCode() : AppInfo.getPackageOverride()));

        if (altFormat) {
            // dealcode comes before milestone
            product.setOptionalAttribute("dealcode", validTo)
                    .setAttributeValue("milestone", licenseInfo.getName());
        } else {
            // dealcode comes after milestone, followed by the features
            product.setAttributeValue("milestone", licenseInfo.getName())
                    .setOptionalAttribute("dealcode", validTo);

            // isEnabled chooses descriptor-based features over per-feature states. With either
            // list null or empty, no features node is added.
            if (licenseInfo.isEnabled()) {
                List<ArchiveEntry> entries = licenseInfo.getEntries();
                if (entries != null && entries.size() > 0) {
                    product.attachTo(buildFeaturesFromDescriptors(entries));
                }
            } else {
                List<FeatureState> items = licenseInfo.getItems();
                if ((items != null) && (items.size() > 0)) {
                    product.attachTo(buildFeatures(items));
                }
            }
        }

        return product;
    }

    /**
     * Returns the digest of the hardware identifier, URL-safe Base64 encoded.
     */
    public static String getEncodedHwInfo() {
        // SHA-1 digest of the device id, Base64 encoded with the URL-safe alphabet and no line
        // breaks.
        return Base64.encodeToString(CipherUtil.sha1Digest(ComponentLocator.getComponent(DeviceInfo2.class).getDeviceId()), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Constructs the seat name from the device manufacturer and model.
     * Reserved characters are replaced with spaces.
     *
     * @return seat name
     */
    public static String getSeatName() {
        String name = null;

        if (StringUtils2.isBlank(name)) {
            // Compose the default name if the stored one is empty
            DeviceInfo2 extendedDeviceInfo = ComponentLocator.getComponent(DeviceInfo2.class);
            // The default name is the manufacturer and model joined by a space, with the first
            // letter capitalised.
            name = StringUtils2.capitalizeFirst(StringUtils2.format("%s %s", extendedDeviceInfo.getManufacturer(), extendedDeviceInfo.getModel()));
        }

        // Always remove reserved characters
        name = name.replaceAll("[`~/!@#$%\\^&*()=+_\\[\\]{}\\\\|;:.'<>?]", " ");
        // Each reserved character becomes one space, so the length is unchanged: "Maker M1.2"
        // comes back as "Maker M1 2".
        return name;
    }

    /**
     * Returns the digest of the user identifier, URL-safe Base64 encoded.
     *
     * @return user identification info
     */
    public static String getEncodedUserInfo() {
        // Same digest and encoding as getEncodedHwInfo, but applied to the id from the
        // GoogleAccountManager component.
        return Base64.encodeToString(CipherUtil.sha1Digest(ComponentLocator.getComponent(GoogleAccountManager.class).getDeviceId()), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}

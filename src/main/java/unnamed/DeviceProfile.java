/*
 * Mutable record of device descriptors with public fields and getters. It is filled through a
 * nested builder whose with* methods write into the single instance the builder creates, using
 * static setters. build returns that same instance, so builder calls made after build still change
 * it. platform, hardware and kernel have no setter or builder method and stay null unless assigned
 * directly.
 */
package unnamed;

public class DeviceProfile {

    public String name;
    public String brand;
    public String version;
    public String model;
    public String platform;
    public String hardware;
    public String kernel;

    public String getHardware() {
        return hardware;
    }

    public String getKernel () {
        return kernel;
    }

    public DeviceProfile() {
    }

    public String getPlatform() {
        return platform;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public static class DeviceProfileBuilder {
        /**
         * Created once in the builder's constructor. Every with* call and build() work on this
         * same object.
         */
        public DeviceProfile device;

        public DeviceProfileBuilder() {
            device = new DeviceProfile();
        }

        public DeviceProfileBuilder withName(String name) {
            DeviceProfile.setName(device,name);
            return this;
        }

        public DeviceProfileBuilder withBrand(String brand) {
            DeviceProfile.setBrand(device,brand);
            return this;
        }

        /**
         * A store's user id (the Amazon build's SettingsFragment) stands for the subscriber, as the
         * partners' ids do in ConfigStep and AppConfigModule: it goes into both the imsi (brand) and
         * the subscriberid (name) attributes of the seat.
         */
        public DeviceProfileBuilder setUserId(String userId) {
            return withBrand(userId).withName(userId);
        }

        public DeviceProfileBuilder withVersion(String version) {
            DeviceProfile.setVersion(device,version);
            return this;
        }

        /**
         * The value is stored in the model field, as setModel shows.
         */
        public DeviceProfileBuilder withModel(String name) {
            DeviceProfile.setModel(device,name);
            return this;
        }

        public DeviceProfile build() {
            return device;
        }
    }

    /**
     * Each static setter returns the value it stored. The builder ignores that return value and
     * returns itself for chaining.
     */
    public static String setModel(DeviceProfile profile, String value) {
        profile.model = value;
        return value;
    }

    public static String setBrand(DeviceProfile profile, String value) {
        profile.brand = value;
        return value;
    }

    public static String setName(DeviceProfile profile, String name) {
        profile.name = name;
        return name;
    }

    public static String setVersion(DeviceProfile profile, String value) {
        profile.version = value;
        return value;
    }

    /**
     * Each label is the constant's own name; for example TABLET has the label "TABLET".
     */
    public enum DeviceType {
        TABLET("TABLET"),
        MOBILE("MOBILE");

        public String label;

        DeviceType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}

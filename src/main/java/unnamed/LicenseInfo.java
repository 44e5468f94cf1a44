/*
 * Changeable record for one license, filled by LicenseInfoBuilder, which writes into one instance
 * through the static setters and returns it from build. Fields that are never set keep their
 * defaults: type MOBILE, both times -1, enabled false, and null for the strings and lists.
 */
package unnamed;

import java.util.List;

public class LicenseInfo {
    public String code;
    public DeviceProfile.DeviceType type = DeviceProfile.DeviceType.MOBILE;
    public String name;
    public List<FeatureState> items;
    public List<ArchiveEntry> entries;
    public String title;
    /**
     * These stay -1 unless withStartTime or withEndTime runs, so -1 means no time was given.
     */
    public long startTime = -1;
    public long endTime = -1;
    public String description;
    /**
     * Set to true only by withEntries or a direct setEnabled call; the other builder calls leave
     * it false.
     */
    public boolean enabled = false;

    public static class LicenseInfoBuilder {
        /**
         * Every builder call changes this one instance. build returns it rather than a copy, so
         * calls made after build still change the returned object.
         */
        public LicenseInfo instance = new LicenseInfo();

        public LicenseInfoBuilder withName(String name) {
            setName(instance, name);
            return this;
        }

        public LicenseInfoBuilder withCode(String code) {
            setCode(instance, code);
            return this;
        }

        public LicenseInfoBuilder withType(DeviceProfile.DeviceType type) {
            setType(instance, type);
            return this;
        }

        public LicenseInfoBuilder withItems(List<FeatureState> items) {
            setItems(instance, items);
            return this;
        }

        /**
         * Passing entries also marks the license enabled, even when the list is empty or null.
         */
        public LicenseInfoBuilder withEntries(List<ArchiveEntry> archiveEntries) {
            setEntries(instance, archiveEntries);
            setEnabled(instance, true);
            return this;
        }

        public LicenseInfoBuilder withTitle(String title) {
            setTitle(instance, title);
            return this;
        }

        public LicenseInfoBuilder withStartTime(long startTime) {
            setStartTime(instance, startTime);
            return this;
        }

        public LicenseInfoBuilder withEndTime(long endTime) {
            setEndTime(instance, endTime);
            return this;
        }

        public LicenseInfoBuilder withDescription(String description) {
            setDescription(instance, description);
            return this;
        }

        public LicenseInfo build() {
            return instance;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Each static setter assigns the field and returns the assigned value.
     */
    public static String setName(LicenseInfo instance, String name) {
        return instance.name = name;
    }

    public String getCode() {
        return code;
    }

    public static String setCode(LicenseInfo instance, String code) {
        return instance.code = code;
    }

    public DeviceProfile.DeviceType getType() {
        return type;
    }

    public static DeviceProfile.DeviceType setType(LicenseInfo instance, DeviceProfile.DeviceType type) {
        return instance.type = type;
    }

    public List<FeatureState> getItems() {
        return items;
    }

    /**
     * The raw List parameter accepts a list of any element type; getItems returns it typed as
     * FeatureState.
     */
    public static List setItems(LicenseInfo instance, List items) {
        return instance.items = items;
    }

    public List<ArchiveEntry> getEntries() {
        return entries;
    }

    public static List setEntries(LicenseInfo instance, List entries) {
        return instance.entries = entries;
    }

    public String getTitle() {
        return title;
    }

    public static String setTitle(LicenseInfo instance, String title) {
        return instance.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public static long setStartTime(LicenseInfo instance, long startTime) {
        return instance.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public static long setEndTime(LicenseInfo instance, long endTime) {
        return instance.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public static String setDescription(LicenseInfo instance, String description) {
        return instance.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static boolean setEnabled(LicenseInfo instance, boolean enabled) {
        return instance.enabled = enabled;
    }
}

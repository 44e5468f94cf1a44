/*
 * A SIM profile that keeps its name and IMSI in a SettingsStore under "name" and "imsi", with a
 * revision counter exposed as the CountHolder count. readFrom and writeTo move the whole store at
 * once. clone pairs the store's clone with the same revision.
 */
package unnamed;

public class SimProfile implements CountHolder {
    public SettingsStore properties = new SettingsStore();
    public int revision;

    static {
        new SimProfile("", "");
    }

    public SimProfile() {
    }

    public SimProfile(String name, String imsi) {
        setName(name);
        setImsi(imsi);
    }

    @Override
    public void readFrom(ConfigProvider2 reader) {
        // The store is replaced outright, so values missing from the reader's config are dropped.
        properties = reader.getConfig();
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        writer.writeSettings(properties);
    }

    public void setName(String name) {
        properties.putString(PropertyKeys.nameKey, name);
    }

    public String getName() {
        return properties.getString(PropertyKeys.nameKey);
    }

    public String getImsi() {
        return properties.getString(PropertyKeys.imsiKey);
    }

    public void setImsi(String imsi) {
        properties.putString(PropertyKeys.imsiKey, imsi);
    }

    private static class PropertyKeys {
        private static final String nameKey = "name";
        private static final String imsiKey = "imsi";

        private PropertyKeys(){}
    }

    @Override
    public int getCount() {
        return revision;
    }

    @Override
    public void setCount(int count) {
        revision = count;
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;

        if (object instanceof SimProfile) {
            SimProfile profile = (SimProfile) object;
            // Only IMSI and name are compared, and revision is ignored. This side needs a non-null
            // IMSI and name.
            if (getImsi().equals(profile.getImsi()) &&
                    getName().equals(profile.getName())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public SimProfile clone() {
        SimProfile copy = new SimProfile();
        copy.properties = properties.clone();
        copy.revision = revision;
        return copy;
    }
}

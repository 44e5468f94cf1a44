/*
 * Holds a package name, a timestamp and an integer exposed as the CountHolder count, and saves and
 * restores the name and time through a SettingsStore. The priority field is not written or read,
 * so readFrom on a new instance leaves it at 0.
 */
package unnamed;

public class PackageTimeRecord implements CountHolder {

    public String packageName;
    public long time;
    public int priority;

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeTo(ProfileWriter profileWriter) {
        // The key names written here must match those read in readFrom.
        SettingsStore storeItem = new SettingsStore();
        storeItem.putString("m_packageName", packageName);
        storeItem.putLong("m_time", time);
        profileWriter.writeSettings(storeItem);
    }

    @Override
    public void readFrom(ConfigProvider2 configProvider) {
        SettingsStore profileItem = configProvider.getConfig();
        packageName = profileItem.getString("m_packageName");
        time = profileItem.getLong("m_time");
    }

    @Override
    public void setCount(int priority) {
        this.priority = priority;
    }

    @Override
    public int getCount() {
        return priority;
    }
}

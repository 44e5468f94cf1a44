/*
 * Persistable record of a package name and a time, written to and read from a SettingsStore under
 * the keys 'package' and 'time'. The sequence count is kept only in memory and is not written.
 */
package unnamed;

public class PackageRecord implements CountHolder
{
    public String packageName;
    public long timestamp;
    public int sequence;

    @Override
    public void writeTo(ProfileWriter aWriter) {
        SettingsStore config = new SettingsStore();

        config.putString("package", packageName);
        config.putLong("time", timestamp);

        aWriter.writeSettings(config);
    }

    @Override
    public void setCount(int aCount) {
        sequence = aCount;
    }

    @Override
    public int getCount() {
        return sequence;
    }

    @Override
    public void readFrom(ConfigProvider2 aProvider) {
        SettingsStore config = aProvider.getConfig();

        packageName = config.getString("package");
        timestamp = config.getLong("time");
    }

}

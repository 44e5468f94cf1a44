/*
 * Persistable per-package record with two counters. count is read by readFrom and written by
 * writeTo; state is exposed as the CountHolder count and is not persisted.
 */
package unnamed;

public class PackageUsageRecord implements CountHolder {
    public String packageName;
    public int state = 0;
    public int count = 0;

    public PackageUsageRecord(){}

    public PackageUsageRecord(final String packageName){
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void incrementCount() {
        // Resets to 0 when count is negative or already Integer.MAX_VALUE, so it never overflows;
        // for example, MAX_VALUE becomes 0 and -5 becomes 0.
        if(count >= 0 && count < Integer.MAX_VALUE) {
            ++count;
        } else {
            count = 0;
        }
    }

    public void setCount3(final int count) {
        this.count = count;
    }

    public int getCount3() {
        return count;
    }

    @Override
    public void setCount(final int count) {
        // Sets state; count changes only through setCount3, incrementCount and readFrom.
        this.state = count;
    }

    @Override
    public int getCount() {
        return state;
    }

    @Override
    public void readFrom(ConfigProvider2 profile) {
        SettingsStore store = profile.getConfig();
        packageName = store.getString("packageName");
        count = store.getInt("count");
    }

    @Override
    public void writeTo(ProfileWriter profile) {
        SettingsStore store = new SettingsStore();
        store.putString("packageName", packageName);
        store.putInt("count", count);
        profile.writeSettings(store);
    }
}

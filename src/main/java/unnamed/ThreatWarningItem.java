/*
 * A persistable record of one detected threat. It holds the threat's DataRecord, a
 * remaining-warnings counter that starts at 3, and a position that the CountHolder count methods
 * read and write. writeTo and readFrom map the record's fields to the named settings keys.
 */
package unnamed;

public class ThreatWarningItem implements CountHolder {
    public DataRecord threatInfo;
    public int position;
    public int warningsCount = 3;

    public ThreatWarningItem() {
        this.threatInfo = new DataRecord();
    }

    /**
     * There is no lower bound: from 3, three calls reach 0 and any further calls go negative.
     */
    public void decrementWarnings() {
        this.warningsCount--;
    }

    public DataRecord getThreatInfo() {
        return this.threatInfo;
    }

    public int getWarningsCount() {
        return this.warningsCount;
    }

    @Override // unnamed.CountHolder
    public void writeTo(ProfileWriter profileWriter) {
        SettingsStore settingsStore = new SettingsStore();
        settingsStore.putInt("WARNINGS_COUNT", this.warningsCount);
        settingsStore.putString("PATH", this.threatInfo.getName());
        // Optional fields are written only when they are non-null, while the count and PATH are
        // always written.
        if (this.threatInfo.getTitle() != null) {
            settingsStore.putString("APP_NAME", this.threatInfo.getTitle());
        }
        if (this.threatInfo.getKey() != null) {
            settingsStore.putString("THREAT_NAME", this.threatInfo.getKey());
        }
        if (this.threatInfo.getTarget() != null) {
            settingsStore.putString("PACKAGE_NAME", this.threatInfo.getTarget());
        }
        profileWriter.writeSettings(settingsStore);
    }

    @Override // unnamed.CountHolder
    public int getCount() {
        return this.position;
    }

    @Override
    public void readFrom(ConfigProvider2 configProvider2) {
        SettingsStore store = configProvider2.getConfig();
        if (store.contains("WARNINGS_COUNT")) {
            this.warningsCount = store.getInt("WARNINGS_COUNT");
        } else {
            // A store without the count restores the starting value of 3.
            this.warningsCount = 3;
        }
        String string = store.getString("PATH");
        String string2 = store.getString("APP_NAME");
        String string3 = store.getString("PACKAGE_NAME");
        String string4 = store.getString("THREAT_NAME");
        // The arguments go in the order path, threat name, app name, package name, which differs
        // from the read order above.
        this.threatInfo = new DataRecord(string, string4, string2, string3);
    }

    @Override
    public void setCount(int i) {
        this.position = i;
    }

    public ThreatWarningItem(DataRecord dataRecord) {
        this.threatInfo = dataRecord;
    }
}

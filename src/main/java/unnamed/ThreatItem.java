/*
 * Threat entry identified by id, with a threat name, an application flag, a count and an optional
 * display alias. writeTo and readFrom persist only the name, id and flag through a SettingsStore,
 * so count and alias come back as 0 and null after a round trip.
 */
package unnamed;

public class ThreatItem implements IgnoredThreatEntry, CountHolder {
    public String threatName;
    public String id;
    public boolean isApplication;
    /**
     * Holds the value given to setCount and returned by getCount.
     */
    public int level;
    public String alias;

    /**
     * level stays 0 and alias null until they are set.
     */
    public ThreatItem(String id, String threatName, boolean isApplication) {
        this.threatName = threatName;
        this.id = id;
        this.isApplication = isApplication;
    }

    public ThreatItem() {
    }

    @Override
    public String getKey() {
        return this.id;
    }

    @Override
    public String getUniqueId() {
        return this.id;
    }

    @Override
    public ThreatSeverity2 getThreatType() {
        // The name is mapped through ThreatSeverity2.fromName on every call.
        return ThreatSeverity2.fromName(this.threatName);
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        // The keys "threat", "id" and "isApplication" must match the ones readFrom reads.
        SettingsStore store = new SettingsStore();
        store.putString("threat", this.threatName);
        store.putString("id", this.id);
        store.putBoolean("isApplication", this.isApplication);
        writer.writeSettings(store);
    }

    @Override
    public void setCount(int count) {
        this.level = count;
    }

    @Override
    public int getCount() {
        return this.level;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public void readFrom(ConfigProvider2 reader) {
        SettingsStore store = reader.getConfig();
        this.threatName = store.getString("threat");
        this.id = store.getString("id");
        this.isApplication = store.getBoolean("isApplication");
    }

    @Override
    public boolean isApplicationThreat() {
        return this.isApplication;
    }

    @Override
    public String getDisplayName() {
        // A blank alias falls back to the id, e.g. alias null and id "abc" gives "abc".
        return !StringUtils2.isBlank(this.alias) ? this.alias : this.id;
    }

    @Override
    public String getThreatName() {
        return this.threatName;
    }

    public String getId() {
        return this.id;
    }
}

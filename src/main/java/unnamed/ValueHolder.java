/*
 * Pairs a string value with an integer count kept in id; only the value is written to and read
 * from profiles, under the "value" key.
 */
package unnamed;

import com.quanorix.framework.proguard.NotShrinkable;

public class ValueHolder implements CountHolder {

    public int id;
    public String value;

    /**
     * Leaves value null and id 0.
     */
    @NotShrinkable
    public ValueHolder() {
    }

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeTo(ProfileWriter profileWriter) {
        SettingsStore settingsStore = new SettingsStore();
        settingsStore.putString("value", value);
        profileWriter.writeSettings(settingsStore);
    }

    @Override
    public void setCount(int count) {
        id = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        ValueHolder holder = (ValueHolder) obj;
        // Equal when both count and value match, with two null values counting as equal; hashCode
        // combines the same two fields, so count 2 with a null value gives 62.
        return getCount() == holder.getCount()
                && (getValue() == null ? holder.getValue() == null : getValue().equals(holder.getValue()));
    }

    @Override
    public int hashCode() {
        return 31 * getCount() + (getValue() == null ? 0 : getValue().hashCode());
    }

    @Override
    public int getCount() {
        return id;
    }

    @Override
    public void readFrom(ConfigProvider2 profileReader) {
        // Only value is restored; id keeps its current count.
        this.value = profileReader.getConfig().getString("value");
    }
}

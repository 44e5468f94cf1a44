package unnamed;

import com.quanorix.framework.proguard.NotShrinkable;

public class CountedValue implements CountHolder {
    public int count = 1;
    public int position;
    public String value;

    @NotShrinkable
    public CountedValue() {
    }

    public CountedValue(String value) {
        this.value = value;
    }

    public int getCount2() {
        return count;
    }

    public String getValue() {
        return value;
    }

    public void incrementCount() {
        ++count;
    }

    @Override
    public void writeTo(ProfileWriter profile) {
        SettingsStore settings = new SettingsStore();
        settings.putString("value", value);
        settings.putInt("count", count);
        profile.writeSettings(settings);
    }

    @Override
    public void setCount(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void readFrom(ConfigProvider2 profile) {
        SettingsStore config = profile.getConfig();
        value = config.getString("value");
        count = config.getInt("count");
    }
}

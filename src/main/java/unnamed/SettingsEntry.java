package unnamed;

/**
 * A setting with its current value (a list for list settings), as exported to a settings file.
 */
public class SettingsEntry {
    public final Preference<?> setting;
    public final Object value;

    public SettingsEntry(Preference<?> setting, Object value) {
        this.setting = setting;
        this.value = value;
    }

    public String getKey() {
        return setting.getKey();
    }

    public Class getType() {
        return setting.getType();
    }

    public Object getValue() {
        return value;
    }
}

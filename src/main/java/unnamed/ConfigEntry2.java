package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A trusted contact of anti-theft: a name, the phone numbers it may send SMS commands from, the
 * commands it may send, and whether it is notified (for example of a SIM change). An item of the
 * trusted contact list setting; the position is given by the list store and not saved.
 */
public class ConfigEntry2 implements CountHolder {
    public String name = "";
    public List<String> phoneNumbers = new ArrayList<>();
    public List<String> commandTypes = new ArrayList<>();
    public boolean notificationsEnabled;
    public int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers == null ? new ArrayList<>() : new ArrayList<>(phoneNumbers);
    }

    public List<String> getCommandTypes() {
        return commandTypes;
    }

    public void setCommandTypes(List<String> commandTypes) {
        this.commandTypes = commandTypes == null ? new ArrayList<>() : new ArrayList<>(commandTypes);
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void setCount(int value) {
        position = value;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore store = new SettingsStore();
        store.putString("name", name);
        store.putStrings("phone", phoneNumbers);
        store.putStrings("commands", commandTypes);
        store.putBoolean("notifications", notificationsEnabled);
        writer.writeSettings(store);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore store = provider.getConfig();
        name = store.contains("name") ? store.getString("name") : "";
        phoneNumbers = store.getStrings("phone");
        commandTypes = store.getStrings("commands");
        notificationsEnabled = store.getBoolean("notifications");
    }
}

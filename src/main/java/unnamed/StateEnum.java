package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The device owner's contact details shown on the locked device and sent in SMS replies: name,
 * phone numbers and e-mail addresses. Stored whole as one setting; EMPTY is the stored default
 * that stands for "no details yet".
 */
public class StateEnum implements ObjectSettingType {
    public static final StateEnum EMPTY = new StateEnum();

    public String ownerName = "";
    public List<String> phoneNumbers = new ArrayList<>();
    public List<String> emails = new ArrayList<>();

    public String getOwnerName() {
        return ownerName;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<String> getEmails() {
        return emails;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore settings = new SettingsStore();
        settings.putString("owner_name", ownerName);
        settings.putStrings("phone_numbers", phoneNumbers);
        settings.putStrings("emails", emails);
        writer.writeSettings(settings);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore settings = provider.getConfig();
        String name = settings.getString("owner_name");
        ownerName = name != null ? name : "";
        phoneNumbers = settings.getStrings("phone_numbers");
        emails = settings.getStrings("emails");
    }
}

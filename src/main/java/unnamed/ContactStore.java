package unnamed;

import java.util.List;

/**
 * View model of the trusted contacts pages: the trusted contacts (who may send SMS commands, and
 * which ones), read and changed through the anti-theft list commands, and the SMS that tells a
 * new contact which commands it may send.
 */
public class ContactStore extends ComponentBase {

    @SuppressWarnings("unchecked")
    public List<ConfigEntry2> getContacts() {
        return (List<ConfigEntry2>) getLicenseComponent().enqueue(PropertyKeys3.secondListKey).getResult();
    }

    public int getCount() {
        Integer count = getLicenseComponent().enqueue(PropertyKeys3.secondIntegerKey).getResult();
        return count != null ? count : 0;
    }

    public ConfigEntry2 getContact(int index) {
        return getLicenseComponent().enqueueWith(PropertyKeys3.integerToConfigEntryConverter, index).getResult();
    }

    public void addContact(ConfigEntry2 contact) {
        getLicenseComponent().enqueueWith(PropertyKeys3.primaryConfigEntryToKeyConverter, contact);
    }

    public void updateContact(ConfigEntry2 contact) {
        getLicenseComponent().enqueueWith(PropertyKeys3.tertiaryConfigEntryToKeyConverter, contact);
    }

    public void removeContact(ConfigEntry2 contact) {
        getLicenseComponent().enqueueWith(PropertyKeys3.secondaryConfigEntryToKeyConverter, contact);
    }

    /**
     * Sends the contact, to each of its numbers, the list of commands it may use.
     */
    public void sendInstructionSms(ConfigEntry2 contact) {
        getRouter(ScanStateSource.class).applyConfig(contact);
    }
}

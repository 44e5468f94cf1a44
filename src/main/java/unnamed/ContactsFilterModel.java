/*
 * Holds a live contact list and a text filter. Contacts arrive through a handler; changing the
 * filter to a new value empties the list first, and the filter is always re-sent.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

public class ContactsFilterModel extends ComponentBase implements EventSubscriber {

    public MutableLiveValue<List<TaskRecord>> contactsLiveData = new MutableLiveValue<>();
    public String savedFilter;

    public ContactsFilterModel() {
        // Registration in the constructor makes the handler live as soon as the model exists.
        EventBus3.registerListener(this);
    }

    public final void clearContacts() {
        contactsLiveData.postValue(new ArrayList<>());
    }

    public MutableLiveValue<List<TaskRecord>> getContactsLiveData() {
        return contactsLiveData;
    }

    @Handler(declaredIn = BankingProtectionSettings2.class, key = "${213}")
    public void onContactsLoaded(List<TaskRecord> contacts) {
        contactsLiveData.postValue(contacts);
    }

    public final void saveFilter() {
        EventBus3.createTaskWithParams(SettingsDefinitions.textOutKey, savedFilter);
    }

    public void setFilter(String filter) {
        // A null saved filter always counts as changed; setting the same value again keeps the
        // list but still sends the filter.
        if (savedFilter == null || !savedFilter.equals(filter)) {
            savedFilter = filter;
            clearContacts();
        }
        saveFilter();
    }


}

package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * Picks a contact from the contacts app: loadPickedContact opens it, and the picked contact (name
 * and phone numbers) arrives in getPickedContact.
 */
public class ContactsViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<TextListModel> pickedContact = new MutableLiveValue<>();

    public ContactsViewModel() {
        EventBus3.registerListener(this);
    }

    public LiveData<TextListModel> getPickedContact() {
        return pickedContact;
    }

    public void loadPickedContact() {
        // The result comes back through CoreUnloadHandler.onAppEvent (request 1).
        ActivityLauncher.startExternalIntent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI.toString(), 1);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1543}")
    public void onContactPicked(TextListModel contact) {
        pickedContact.postValue(contact);
    }
}

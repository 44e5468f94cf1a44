/*
 * Gets the user-scoped offer list from an EventBus3 task and splits it by isExpired into active
 * and expired lists. Offer notifications come from a separate task. getActiveOffers and
 * getExpiredOffers each call getOffers on their own, so each one fetches the list again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OfferListModel extends ComponentBase implements EventSubscriber {

    public final List<DirectoryEntry> getOffers() {
        // The unchecked cast relies on the task result being a list of DirectoryEntry.
        return (List<DirectoryEntry>) EventBus3.createTaskWithParams(PreferenceKeys4.enumListKey, DirectoryEntry.PermissionScope.USER).getResult();
    }

    public List<DirectoryEntry> getActiveOffers() {
        return filterActive(getOffers());
    }

    public List<DirectoryEntry> getExpiredOffers() {
        return filterExpired(getOffers());
    }

    public List<ContactsGroupItem> getOfferNotifications() {
        // The cast assumes the task result is a list of ContactsGroupItem; a mismatch would
        // surface only when an element is read.
        return (List<ContactsGroupItem>) EventBus3.createTask(PreferenceKeys4.listKey).getResult();
    }

    /**
     * Together with filterExpired this puts every offer into exactly one of the two lists, keeping
     * the input order. A null list throws a NullPointerException.
     */
    public final List<DirectoryEntry> filterActive(List<DirectoryEntry> offers) {
        List<DirectoryEntry> active = new ArrayList<>();

        for (DirectoryEntry offer : offers) {
            if (!offer.isExpired()) {
                active.add(offer);
            }
        }

        return active;
    }

    public final List<DirectoryEntry> filterExpired(List<DirectoryEntry> offers) {
        List<DirectoryEntry> expired = new ArrayList<>();

        for (DirectoryEntry offer : offers) {
            if (offer.isExpired()) {
                expired.add(offer);
            }
        }

        return expired;
    }
}

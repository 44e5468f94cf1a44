package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes offers split by expiry. Each getter runs the task again, so the active and expired lists
 * come from separate fetches.
 */
public class OfferListModel extends ComponentBase implements EventSubscriber {

    public final List<PermissionDefinition> getOffers() {
        // The unchecked cast relies on the task result being a list of PermissionDefinition.
        return (List<PermissionDefinition>) EventBus3.createTaskWithParams(PermissionSettings.enumListKey, PermissionDefinition.PermissionScope.USER).getResult();
    }

    public List<PermissionDefinition> getActiveOffers() {
        return filterActive(getOffers());
    }

    public List<PermissionDefinition> getExpiredOffers() {
        return filterExpired(getOffers());
    }

    public List<ContactsGroupItem> getOfferNotifications() {
        return (List<ContactsGroupItem>) EventBus3.createTask(PermissionSettings.listKey).getResult();
    }

    /**
     * Both filters build new lists and leave the input untouched.
     */
    public final List<PermissionDefinition> filterActive(List<PermissionDefinition> offers) {
        List<PermissionDefinition> active = new ArrayList<>();

        for (PermissionDefinition offer : offers) {
            if (!offer.isExpired()) {
                active.add(offer);
            }
        }

        return active;
    }

    public final List<PermissionDefinition> filterExpired(List<PermissionDefinition> offers) {
        List<PermissionDefinition> expired = new ArrayList<>();

        for (PermissionDefinition offer : offers) {
            if (offer.isExpired()) {
                expired.add(offer);
            }
        }

        return expired;
    }
}

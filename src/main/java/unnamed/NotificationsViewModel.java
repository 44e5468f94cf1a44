package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-app notification center: the cards (BaseNotification) of the notification entries of the
 * EntryRegistry whose type its registry knows and that were not closed or hidden in this center.
 * The list is rebuilt whenever an entry is added, removed or changes its config, and after each
 * action on a card.
 */
public class NotificationsViewModel extends ComponentBase implements EntryRegistry.EntryListener, ResultListener {

    public final MutableLiveData<List<BaseNotification>> notifications = new MutableLiveData<>();

    public final List<NotificationController> entries = new ArrayList<>();

    public NotificationsViewModel() {
        EntryRegistry registry = EntryRegistry.getInstance();
        if (registry != null) {
            for (NotificationController entry : registry.addListener(this)) {
                addEntry(entry);
            }
        }
        refresh();
    }

    /**
     * The registry of the cards this center shows.
     */
    public ClassRegistry getNotificationRegistry() {
        return findComponent(DashboardNotificationRegistry.class);
    }

    /**
     * The key under which the entries keep this center's action states.
     */
    public String getCenterName() {
        return "DASHBOARD_NOTIFICATION_CENTER";
    }

    public <T extends ServiceProvider> T findComponent(Class<T> type) {
        return getPresenter(type);
    }

    public LiveData<List<BaseNotification>> getNotifications() {
        return notifications;
    }

    /**
     * Runs the card's action for actionId, then records the action on the entry (CLOSE and HIDE
     * take the card out of this center).
     */
    public void handleNotificationAction(int notificationId, NotificationActionID actionId) {
        for (NotificationController entry : new ArrayList<>(entries)) {
            if (entry.getConfig().getId() == notificationId) {
                BaseNotification notification = createNotification(entry);
                InjectingActivityBase action = notification != null ? notification.getActionById(actionId) : null;
                if (action != null) {
                    action.onCreateComponent();
                }
                entry.updateAction(getCenterName(), actionId);
            }
        }
        refresh();
    }

    /**
     * A new card for the entry, or null when the registry has no card for its type.
     */
    public final BaseNotification createNotification(NotificationController entry) {
        ClassRegistry registry = getNotificationRegistry();
        Object created = registry != null ? registry.createSpec(entry.getConfig().getType()) : null;
        if (created instanceof BaseNotification) {
            BaseNotification notification = (BaseNotification) created;
            notification.setConfig(entry.getConfig());
            return notification;
        }
        return null;
    }

    public final void addEntry(NotificationController entry) {
        if (!entries.contains(entry)) {
            entries.add(entry);
            entry.addObserver(this);
        }
    }

    /**
     * Newest entries first.
     */
    public final void refresh() {
        List<BaseNotification> shown = new ArrayList<>();
        for (NotificationController entry : entries) {
            if (entry.isShownFor(getCenterName())) {
                BaseNotification notification = createNotification(entry);
                if (notification != null) {
                    shown.add(0, notification);
                }
            }
        }
        notifications.postValue(shown);
    }

    @Override
    public void onItemAdded(NotificationController item) {
        addEntry(item);
        refresh();
    }

    @Override
    public void onItemRemoved(NotificationController item) {
        entries.remove(item);
        refresh();
    }

    @Override
    public void onEvent(RequestData result) {
        refresh();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        EntryRegistry registry = EntryRegistry.getInstance();
        if (registry != null && registry.listeners != null) {
            registry.removeListener(this);
        }
        for (NotificationController entry : entries) {
            entry.observers.remove(this);
        }
    }
}

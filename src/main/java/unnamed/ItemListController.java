package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedules its items on the callback when the matching settings are enabled.
 */
public class ItemListController<E> {
    public final Object lock = new Object();

    public final CommandHandler callback;
    public List<Setting> items;

    public ItemListController(CommandHandler callback) {
        this.callback = callback;
        this.items = new ArrayList<Setting>();
        // The list starts with the default item. setItems replaces the whole list, default
        // included.
        this.items.add(PreferenceKeys2.ENTRY_SETTING);
    }

    public void setItems(List<Setting> items) {
        this.items = items;
    }

    /**
     * Joins the foreground app monitor (DataSourceCoordinator) as a requester, and turns the
     * callback's handlers of the items on when the monitor took the request.
     */
    public void showItems() {
        // Without a callback nothing is scheduled. Both methods return silently.
        if (callback == null) return;
        ExecutableTask<Object, Boolean> topic = EventBus3.createTaskWithParams(SettingKeys3.monitorRequesterAdded, lock);
        // Boolean.TRUE.equals treats a null or non-Boolean value as disabled.
        boolean enabled = Boolean.TRUE.equals(topic.getResult());
        if (enabled) {
            // Same items and callback as hideItems; only this flag differs.
            EventBus3.scheduleAll(callback, items, true);
        }
    }

    /**
     * Leaves the foreground app monitor, and turns the callback's handlers of the items off when
     * the monitor let the request go.
     */
    public void hideItems() {
        if (callback == null) return;
        ExecutableTask<Object, Boolean> topic = EventBus3.createTaskWithParams(SettingKeys3.monitorRequesterRemoved, lock);
        boolean enabled = Boolean.TRUE.equals(topic.getResult());
        if (enabled) {
            EventBus3.scheduleAll(callback, items, false);
        }
    }

    /**
     * Callback interface
     */
    public interface ResultCallback<E> {
        void onResult(BlockedApplication<E> item);
    }
}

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
     * Schedules the items when the show setting is enabled.
     */
    public void showItems() {
        // Without a callback nothing is scheduled. Both methods return silently.
        if (callback == null) return;
        ExecutableTask<Object, Boolean> topic = EventBus3.createTaskWithParams(LockEvents.SHOW_EVENT, lock);
        // Boolean.TRUE.equals treats a null or non-Boolean value as disabled.
        boolean enabled = Boolean.TRUE.equals(topic.getResult());
        if (enabled) {
            // Same items and callback as hideItems; only this flag differs.
            EventBus3.scheduleAll(callback, items, true);
        }
    }

    /**
     * Schedules the items when the hide setting is enabled.
     */
    public void hideItems() {
        if (callback == null) return;
        ExecutableTask<Object, Boolean> topic = EventBus3.createTaskWithParams(LockEvents.HIDE_EVENT, lock);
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

/*
 * Holds the state of one notification: its RequestData, a map from action name to its latest
 * NotificationActionID, one listener, and a list of observers. A persistable notification loads
 * its action map from NotificationStore when constructed, and updateAction saves each change back,
 * but only while a listener is set. updateConfig swaps in new RequestData and passes it to each
 * observer.
 */
package unnamed;

import android.content.Context;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NotificationController implements ComponentProvider4 {
    public RequestData config;
    public List<ResultListener> observers = new LinkedList<>();
    public LifecycleComponent listener;
    public HashMap<String, NotificationActionID> actionStates;

    public NotificationController(RequestData data) {
        config = data;
        // Starts empty so a non-persistable notification still has a map; for a persistable one it
        // is replaced with the stored map.
        actionStates = new HashMap<>();
        if (isPersistable()) {
            final NotificationStore store = getStore();
            actionStates = store.loadActionStates(config.getId());
        }
    }

    public void unregister() {
        final NotificationStore store = getStore();
        store.removeController(this);
    }

    public RequestData getConfig() {
        return config;
    }

    public final NotificationStore getStore() {
        return getViewModel2(NotificationStore.class);
    }

    public HashMap<String, NotificationActionID> getActionStates() {
        return actionStates;
    }

    /**
     * True if any entry is neither CLOSE nor HIDE; an empty map gives false.
     */
    public boolean hasVisibleActions() {
        boolean result = false;
        for (Map.Entry entry : actionStates.entrySet() ) {
            Object value = entry.getValue();
            if (value != NotificationActionID.CLOSE && value != NotificationActionID.HIDE ) {
                result = true;
            }
        }
        return  result;
    }

    /**
     * True unless the named action is stored as HIDE or CLOSE, so an action not in the map counts
     * as shown.
     */
    public boolean isShownFor(String action) {
        boolean result = true;
        for (Map.Entry entry : actionStates.entrySet() ) {
            if (entry.getKey().equals(action) &&
                    (entry.getValue() == NotificationActionID.HIDE ||
                            entry.getValue() == NotificationActionID.CLOSE   )) {
                result = false;
            }
        }
        return  result;
    }

    public final boolean isPersistable() {
        // An explicit IS_PERSISTABLE flag decides. Without it, a notification the user can close
        // is persistable, and a missing IS_CLOSABLE_BY_USER flag counts as false.
        if (config.getBundle().containsKey("IS_PERSISTABLE")) {
            return config.getBundle().getBoolean("IS_PERSISTABLE");
        } else {
            return config.getBundle().getBoolean("IS_CLOSABLE_BY_USER", false);
        }
    }

    public void updateAction(String action, NotificationActionID state) {
        // With no listener the call does nothing: the map isn't updated and nothing is saved.
        if (listener != null) {
            listener.onAction(state);
            actionStates.put(action, state);
            final NotificationStore store = getStore();
            store.saveAction(this, state);
        }
    }

    public void setListener(LifecycleComponent updatable) {
        listener = updatable;
    }

    public void addObserver(ResultListener observer) {
        // Duplicates are skipped by equals, so each observer is notified once per config change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void updateConfig(RequestData result) {
        // Observers are notified in the order they were added.
        config = result;
        for (ResultListener observer : observers) {
            observer.onEvent(config);
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}

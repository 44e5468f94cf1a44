package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps notification names to the app-health event that counts their clicks. A notification's id
 * is the hash of its name (see LifecycleController), so find takes that id.
 */
public class NotificationRegistryBase {

    public final Map<Integer, AppHealthQuery<?>> queries = new HashMap<>();

    /**
     * A null query registers the name with no event.
     */
    public void register(String name, AppHealthQuery<?> query) {
        queries.put(name.hashCode(), query);
    }

    /**
     * The event of the notification with this id, null when it has none.
     */
    public AppHealthQuery<?> find(int notificationId) {
        return queries.get(notificationId);
    }
}

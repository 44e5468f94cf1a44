package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanorix.notifications.library.enums.NotificationActionID;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last action of each notification center on each persistable notification (a
 * notification closed on the dashboard stays closed after a restart), keyed by the notification's
 * config id. A feature: created on its first lookup.
 */
public class NotificationStore implements ComponentEventRouter, ComponentProvider4 {

    public final SharedPreferences getPreferences() {
        return getApplicationContext().getSharedPreferences("NOTIFICATION_ACTION_STATES", Context.MODE_PRIVATE);
    }

    /**
     * The action saved per center for the notification id; an empty map when none was saved.
     */
    public HashMap<String, NotificationActionID> loadActionStates(int notificationId) {
        HashMap<String, NotificationActionID> states = new HashMap<>();
        String prefix = notificationId + ":";
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                try {
                    states.put(entry.getKey().substring(prefix.length()), NotificationActionID.valueOf((String) entry.getValue()));
                } catch (IllegalArgumentException e) {
                    // A value no longer among the action ids is skipped.
                }
            }
        }
        return states;
    }

    /**
     * Writes all action states of the controller; nothing for a controller that is not
     * persistable.
     */
    public void saveAction(NotificationController controller, NotificationActionID state) {
        if (controller.isPersistable()) {
            int notificationId = controller.getConfig().getId();
            SharedPreferences.Editor editor = getPreferences().edit();
            for (Map.Entry<String, NotificationActionID> entry : controller.getActionStates().entrySet()) {
                editor.putString(notificationId + ":" + entry.getKey(), entry.getValue().name());
            }
            editor.apply();
        }
    }

    /**
     * Forgets the saved states of the controller's notification.
     */
    public void removeController(NotificationController controller) {
        String prefix = controller.getConfig().getId() + ":";
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}

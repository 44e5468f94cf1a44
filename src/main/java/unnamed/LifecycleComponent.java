package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Told by its NotificationController when the user acts on the notification (click, close, ...).
 */
public interface LifecycleComponent {
    void onAction(NotificationActionID actionId);
}

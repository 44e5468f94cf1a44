package unnamed;

import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * 描述应用程序通知的操作。
 */

public class NotificationAction2 {
    public int notificationId;

    public NotificationActionID actionId;
    /**
     * Creates an action for the given notification.
     *
     * @param id notification id
     */
    public NotificationAction2(int id, NotificationActionID actionId) {
        // Both values are stored as given, without validation.
        this.notificationId = id;
        this.actionId = actionId;
    }

    public NotificationActionID getActionId() {
        return actionId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}

package unnamed;

/**
 * Notification commands. PERMANENT_NOTIFICATION_STATE carries whether the permanent notification
 * is shown; PermanentNotificationController posts it after each change.
 */
public class NotificationCommands extends RequestFactory {

    public static final CommandType<Boolean> PERMANENT_NOTIFICATION_STATE = newDataRequest("PERMANENT_NOTIFICATION_STATE", Boolean.class);
}

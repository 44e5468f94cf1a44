package unnamed;

/**
 * Counts the notifications the system notification center shows: each displayed entry is
 * reported to the app-health event its type is registered with (NotificationTypeRegistry2).
 */
public class ActiveNotificationTracker extends BaseCommandHandler {

    @Override
    public NotificationRegistryBase createRegistry() {
        return new NotificationTypeRegistry2();
    }
}

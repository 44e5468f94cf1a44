package unnamed;

/**
 * The permission step of notification access (the notification listener that the call filter
 * reads calls from): looked up by this class as a module (NotificationListenerPermissionPage).
 */
public interface NotificationAccessPage extends PermissionStepBase, BaseCallback {
}

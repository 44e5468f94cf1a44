/*
 * A dismissible notification that is created with suppress-on-click turned on.
 */
package unnamed;

public class EnabledByDefaultEntry extends DismissibleNotification {

    public EnabledByDefaultEntry(String notificationId) {
        super(notificationId);
        setSuppressOnClick(true);
    }
}

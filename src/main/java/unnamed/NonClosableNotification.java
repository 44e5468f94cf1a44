/*
 * A dismissible notification created with user closing turned off.
 */
package unnamed;

public class NonClosableNotification extends DismissibleNotification {

    public NonClosableNotification(String id) {
        super(id);
        setClosableByUser(false);
    }
}

/*
 * A dismissible notification with a fixed identifier, suppressed when clicked.
 */
package unnamed;

public class PremiumExpiredNotification2 extends DismissibleNotification {

    public PremiumExpiredNotification2() {
        super("PREMIUM_EXPIRED_NOTIFICATION");
        setSuppressOnClick(true);
    }
}

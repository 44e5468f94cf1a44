package unnamed;

public class PremiumExpiredNotification2 extends NotificationBase {

    public PremiumExpiredNotification2() {
        super("PREMIUM_EXPIRED_NOTIFICATION");
        // Enables suppression on click for this notification.
        setSuppressOnClick(true);
    }
}

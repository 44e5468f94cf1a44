package unnamed;

/**
 * Requests that switch notifications on or off. showUpgradeToEis shows (true) or hides the
 * upgrade-subscription notification (UpgradeSubscriptionHandler handles its key).
 */
public class NotificationFlags extends RequestFactory {

    public static final CommandType<Boolean> showUpgradeToEis = newDataRequest("${798}", Boolean.class);
}

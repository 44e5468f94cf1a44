/*
 * Notification view model whose registry is the NotificationRegistry component and whose center
 * name is a fixed string.
 */
package unnamed;

public class MarketingNotificationCenter extends NotificationsViewModel {
    @Override
    public ClassRegistry getNotificationRegistry() {
        return findComponent(NotificationRegistry.class);
    }

    @Override
    public String getCenterName() {
        return "MARKETING_NOTIFICATION_CENTER";
    }
}

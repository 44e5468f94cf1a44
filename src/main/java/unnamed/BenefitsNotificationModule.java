package unnamed;

/**
 * Module of the security report ("benefits") notification: keeps its notification entry, takes
 * it down when the user hides it, and reports clicks and hides to the notification center's log.
 */
public class BenefitsNotificationModule extends MainEventHandler implements BaseCallback {

    public final DismissibleNotification notification = new DismissibleNotification("SECURITY_REPORT_NOTIFICATION");

    public BenefitsNotificationModule() {
        notification.addAction(CardModel.Severity.INFORMATION);
        notification.setClosableByUser(true);
        notification.setSuppressOnClick(true);
    }

    public static void reportNotificationClicked(String notificationName) {
        LegacyEventBus.emit(SystemNotificationCenter.class, "CLICK", notificationName);
    }

    public static void reportNotificationHidden(String notificationName) {
        LegacyEventBus.emit(SystemNotificationCenter.class, "HIDE", notificationName);
    }

    public void dismissNotification() {
        notification.hide();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return BenefitsNotificationModule.class;
    }
}

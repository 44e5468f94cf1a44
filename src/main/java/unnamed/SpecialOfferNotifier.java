/*
 * Owns one notification built in the constructor and two event handlers. One handler opens the
 * offer confirmation page while keeping the back stack; the other shows or hides the notification
 * by the boolean it receives.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class SpecialOfferNotifier extends MainEventHandler {

    public DismissibleNotification notification;

    public SpecialOfferNotifier() {
        // The user can close it, it is suppressed after a click, and it carries an
        // information-severity action.
        DismissibleNotification notification = new DismissibleNotification("ENABLE_SPECIAL_OFFER_NOTIFICATION");
        notification.setClosableByUser(true);
        notification.setSuppressOnClick(true);
        notification.addAction(CardModel.Severity.INFORMATION);
        this.notification = notification;
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${791}")
    private void showSpecialOffer() {
        PageNavigator.openPageKeepStack(OfferNotificationsConfirmFragment.class);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${966}")
    public void setNotificationEnabled(boolean isEnabled) {
        // Only toggles visibility; the notification object itself is never replaced.
        this.notification.setShown(isEnabled);
    }
}

/*
 * Owns a dismissible notification that the user can close. One handler opens the premium page in
 * purchase-upgrade mode and keeps the back stack. The other shows or hides the notification
 * according to the flag it receives.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

public class UpgradeSubscriptionHandler extends MainEventHandler {
    public DismissibleNotification subscriptionMessage;

    public UpgradeSubscriptionHandler() {
        // Built once here and reused by onSubscriptionChanged, which only toggles whether it is
        // shown.
        DismissibleNotification dismissibleNotification = new DismissibleNotification("EIS_UPGRADE_SUBSCRIPTION");
        dismissibleNotification.setClosableByUser(true);
        dismissibleNotification.setSuppressOnClick(true);
        dismissibleNotification.addAction(CardModel.Severity.INFORMATION);
        this.subscriptionMessage = dismissibleNotification;
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${793}")
    public void onSubscriptionUpgradeRequested() {
        Bundle bundle = new Bundle();
        // This flag makes the premium page open in purchase-upgrade mode.
        bundle.putBoolean(UpgradeToPremiumFragment2.PURCHASE_UPGRADE_MODE_KEY, true);
        PageNavigator.openPageKeepStackWithArgs(UpgradeToPremiumFragment2.class, bundle);
    }

    @Handler(declaredIn = NotificationFlags.class, key = "${798}")
    public void onSubscriptionChanged(boolean shown) {
        this.subscriptionMessage.setShown(shown);
    }
}

package unnamed;

/**
 * What the "premium expired" notification shows and does: the texts and icon of a
 * PremiumExpiredInfo, a click that opens the premium purchase page to renew, and a close that
 * removes the notification.
 */
public class PremiumExpiredContent {

    public static PremiumExpiredInfo getInfo() {
        return new PremiumExpiredInfo();
    }

    public static InjectingActivityBase getClickAction() {
        return BuyPremiumAction.create();
    }

    public static InjectingActivityBase getCloseAction() {
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                new PremiumExpiredNotification2().hide();
            }
        };
    }
}

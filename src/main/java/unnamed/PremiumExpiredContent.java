package unnamed;

/**
 * What the "premium expired" notification shows and does: the texts and icon of a
 * PremiumExpiredInfo, a click that opens the premium purchase page to renew, and a close that
 * removes the notification.
 */
public class PremiumExpiredContent {

    /**
     * The PremiumExpiredInfo the ServiceLocator keeps (one registered with ServiceLocator.register,
     * as DebugInfoFragment.sendTestMessage does, else the default one); the default when no
     * ServiceLocator is bound.
     */
    public static PremiumExpiredInfo getInfo() {
        ServiceLocator locator = ServiceLocator2.getFeature(ServiceLocator.class);
        return locator != null ? locator.getInstance(PremiumExpiredInfo.class) : new PremiumExpiredInfo();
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

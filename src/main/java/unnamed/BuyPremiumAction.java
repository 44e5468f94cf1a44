package unnamed;

/**
 * Notification action that opens the premium purchase page for the offer this device gets.
 */
public class BuyPremiumAction extends InjectingActivityBase {

    public static BuyPremiumAction create() {
        return new BuyPremiumAction();
    }

    @Override
    public void onCreateComponent() {
        PremiumOfferType offerType = getRouter(EditionResolver.class).getEditionType();
        PageNavigator.openPage(LicenseFactory.getLicenseClass(offerType));
    }
}

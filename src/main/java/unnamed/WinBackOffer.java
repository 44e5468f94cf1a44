package unnamed;

/**
 * Offer for users whose premium licence ran out: active only while the licence code reports an
 * expired premium licence.
 */
public class WinBackOffer extends Offer {
    @Override
    public String getName() {
        return "Win back offer";
    }

    @Override
    public boolean isActive() {
        return super.isActive() && ActiveUser.getLicenseState().isPremiumLicense() && !ActiveUser.isActive();
    }
}

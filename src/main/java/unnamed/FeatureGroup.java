package unnamed;

/**
 * Promo code and referral events. Handlers name them by key and declare them in this class.
 */
public class FeatureGroup extends RequestFactory {

    /**
     * Published with the bonus days earned when other users applied this user's referral code.
     */
    public static final ItemSource3<Integer> REFERRAL_BONUS = newLegacyRequest("${568}", Integer.class);
}

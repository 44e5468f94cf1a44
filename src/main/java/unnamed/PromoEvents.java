package unnamed;

/**
 * Events of the onboarding promo step (ID_PROMO_STEP, the connected home promo page).
 */
public class PromoEvents extends RequestFactory {

    /**
     * The user took the promo: ConnectedHomePromoFeature activates the connected home promo code
     * (its handler with this key).
     */
    public static final CommandType<ConfigValue> STEP_CONFIRMED = newDefaultRequest("${1147}");

    /**
     * The connected-home page was opened: the promo is not offered again (ConnectedHomePromoFeature).
     */
    public static final CommandType<ConfigValue> PROMO_SEEN = newDefaultRequest("${1148}");
}

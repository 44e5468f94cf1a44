package unnamed;

import java.util.List;

/**
 * Events of the licence and billing feature. Handlers name them by key and declare them in this
 * class; keys are matched by equality. The handlers' lookup (MethodHookFinder) reads the class's
 * public fields, inherited ones included, so the licence events of the shared table that handlers
 * declare here (PreferenceKeys2's ${1480}, ${1481}, ${1484}, ${1538} and the push message ${1546})
 * are found through it.
 */
public class BillingFeature extends PreferenceKeys2 {

    /**
     * Sent with the attributes (List of ProductInfo) that the server asks for before it registers
     * the licence. The bus keeps the last list, so a page opened later reads it back through
     * {@link #PURCHASE_PROPERTY}.
     */
    public static final ItemSource3<List> registrationAttrsRequired = newLegacyRequest("${691}", List.class);

    /**
     * The same event, read by pages that fill in the requested attributes.
     */
    public static final ItemSource3<List> PURCHASE_PROPERTY = registrationAttrsRequired;

    /**
     * Executed after a front-end activation or renewal task was queued.
     */
    public static final CommandType<ConfigValue> ACTION_PROPERTY_ONE = newDefaultRequest("FRONTEND_ACTIVATION_QUEUED");

    /**
     * The licence became premium: the buy buttons hide and the licence pages show the premium state.
     */
    public static final CommandType<ConfigValue> premiumActivated = newDefaultRequest("${694}");
}

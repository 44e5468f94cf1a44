/*
 * Named activation-type constants, each a ValueHolder2 wrapping a string identical to its own
 * field name. They are static final instances created once when the class initializes, and shared
 * by every user.
 */
package unnamed;

public class LicenseActivationTypes {

    /**
     * Each string is written separately from its field name, and nothing checks that the two
     * match, so renaming one field means updating its string too.
     */
    public static final ValueHolder2 ACTIVATION = new ValueHolder2("ACTIVATION");

    public static final ValueHolder2 AUTOMATIC_ACTIVATION = new ValueHolder2("AUTOMATIC_ACTIVATION");
    public static final ValueHolder2 ASSOCIATED_ACTIVATION = new ValueHolder2("ASSOCIATED_ACTIVATION");
    public static final ValueHolder2 LICENSE_KEY_ACTIVATION = new ValueHolder2("LICENSE_KEY_ACTIVATION");
    public static final ValueHolder2 LICENSE_UPGRADE_ACTIVATION = new ValueHolder2("LICENSE_UPGRADE_ACTIVATION");
    public static final ValueHolder2 LICENSE_REFRESH_MODULE = new ValueHolder2("LICENSE_REFRESH_MODULE");
    public static final ValueHolder2 USSD_ACTIVATION = new ValueHolder2("USSD_ACTIVATION");
    public static final ValueHolder2 TRIAL_ACTIVATION = new ValueHolder2("TRIAL_ACTIVATION");
    public static final ValueHolder2 WEB_ACTIVATION = new ValueHolder2("WEB_ACTIVATION");
    public static final ValueHolder2 WEB_RENEW = new ValueHolder2("WEB_RENEW");
    public static final ValueHolder2 AMAZON_MARKET_ACTIVATION = new ValueHolder2("AMAZON_MARKET_ACTIVATION");
    public static final ValueHolder2 CUSTOMIZATION_ACTIVATION_LINK = new ValueHolder2("CUSTOMIZATION_ACTIVATION_LINK");
    public static final ValueHolder2 CUSTOMIZATION_ACTIVATION_INFO_LINK = new ValueHolder2("CUSTOMIZATION_ACTIVATION_INFO_LINK");
    public static final ValueHolder2 DEBUG_LICENSE_REFRESH_MODULE = new ValueHolder2("DEBUG_LICENSE_REFRESH_MODULE");
    public static final ValueHolder2 PREMIUM_COMMAND = new ValueHolder2("PREMIUM_COMMAND");
}

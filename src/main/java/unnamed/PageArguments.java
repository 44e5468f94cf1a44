package unnamed;

/**
 * Help pages that are opened from more than one feature.
 */
public interface PageArguments {
    /**
     * The start page of the help.
     */
    PagePath DEFAULT = new PagePath(null);
    PagePath SETUP = new PagePath("setup.htm");
    PagePath CUSTOMER_CARE = new PagePath("customer_care.htm");
    PagePath PROMO_CODES = new PagePath("promo_codes.htm");
    PagePath PRIVACY_POLICY = new PagePath("privacy_policy.htm");
}

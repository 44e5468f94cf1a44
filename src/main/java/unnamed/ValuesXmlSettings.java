package unnamed;

/**
 * Fields and the block below run after super("values.xml") returns, in textual order. Each key
 * string is the name that setting reads.
 */
public class ValuesXmlSettings extends XmlSettings {

    public RegistrySetting supportPhoneNumber = new RegistrySetting(this, "support_phone_number");
    public RegistrySetting supportPhoneNumberSecond = new RegistrySetting(this, "support_phone_number_second");
    public RegistrySetting supportEmail = new RegistrySetting(this, "support_email");
    public BooleanSetting customerCareKnowledgeBaseDisabled = new BooleanSetting(this, "customer_care_knowledge_base_disabled");

    public RegistrySetting activateDealWebSite = new RegistrySetting(this, "activate_deal_web_site");

    // Registered with these settings, but no field keeps it
    {
        // The constructor call alone registers this setting.
        new RegistrySetting(this, "deactivate_deal_web_site");
    }

    public RegistrySetting webLinkEncodeImsiKey= new RegistrySetting(this, "web_link_encode_imsi_key");

    public RegistrySetting crossProductPromoWebSiteA= new RegistrySetting(this, "cross_product_promo_web_site_a");
    public RegistrySetting crossProductPromoWebSiteB= new RegistrySetting(this, "cross_product_promo_web_site_b");
    public RegistrySetting crossProductPromoWebSiteC= new RegistrySetting(this, "cross_product_promo_web_site_c");

    public RegistrySetting premiumDealCodeResources = new RegistrySetting(this, "resources_available_for_premium_deal_code");
    /** The account the customization package was made for (ScreenStateController); its own key, empty unless the package sets it. */
    public RegistrySetting accountId = new RegistrySetting(this, "account_id");
    /** A licence status text of the customization package (LicenseInfoHandler); its own key, unset unless the package sets it. */
    public RegistrySetting licenseStatusText = new RegistrySetting(this, "license_status_text");
    public ValuesXmlSettings() {
        super("values.xml");
    }
}

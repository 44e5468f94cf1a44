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
    /**
     * Texts of the customization package for the customer care page (CustomerCareFragment2: the title and
     * description of each contact and cross-product item, a note and an info text) and the about page
     * (AboutFragment); each reads its own key and shows only while the package gives it a text.
     */
    public BrandingText phoneTitle = new BrandingText(this, "customer_care_support_phone_number_title");
    public BrandingText phoneDescription = new BrandingText(this, "customer_care_support_phone_number_description");
    public BrandingText secondPhoneTitle = new BrandingText(this, "customer_care_support_phone_number_second_title");
    public BrandingText secondPhoneDescription = new BrandingText(this, "customer_care_support_phone_number_second_description");
    public BrandingText emailTitle = new BrandingText(this, "customer_care_support_email_title");
    public BrandingText emailDescription = new BrandingText(this, "customer_care_support_email_description");
    public BrandingText crossATitle = new BrandingText(this, "customer_care_dynamic_cross_a_title");
    public BrandingText crossADescription = new BrandingText(this, "customer_care_dynamic_cross_a_description");
    public BrandingText crossBTitle = new BrandingText(this, "customer_care_dynamic_cross_b_title");
    public BrandingText crossBDescription = new BrandingText(this, "customer_care_dynamic_cross_b_description");
    public BrandingText crossCTitle = new BrandingText(this, "customer_care_dynamic_cross_c_title");
    public BrandingText crossCDescription = new BrandingText(this, "customer_care_dynamic_cross_c_description");
    public BrandingText noteText = new BrandingText(this, "customer_care_note");
    public BrandingText infoText = new BrandingText(this, "customer_care_info");
    public BrandingText aboutCustomizationInfo = new BrandingText(this, "about_customization_info");
    public ValuesXmlSettings() {
        super("values.xml");
    }
}

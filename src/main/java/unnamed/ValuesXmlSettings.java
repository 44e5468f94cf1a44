package unnamed;

/**
 * Fields and the block below run after super("values.xml") returns, in textual order. Each key
 * string is the name that setting reads.
 */
public class ValuesXmlSettings extends XmlSettings {

    public StringSetting supportPhoneNumber = new StringSetting(this, "support_phone_number");
    public StringSetting supportPhoneNumberSecond = new StringSetting(this, "support_phone_number_second");
    public StringSetting supportEmail = new StringSetting(this, "support_email");
    public BooleanSetting customerCareKnowledgeBaseDisabled = new BooleanSetting(this, "customer_care_knowledge_base_disabled");

    public StringSetting activateDealWebSite = new StringSetting(this, "activate_deal_web_site");

    // Registered with these settings, but no field keeps it
    {
        // The constructor call alone registers this setting.
        new StringSetting(this, "deactivate_deal_web_site");
    }

    public StringSetting webLinkEncodeImsiKey= new StringSetting(this, "web_link_encode_imsi_key");

    public StringSetting crossProductPromoWebSiteA= new StringSetting(this, "cross_product_promo_web_site_a");
    public StringSetting crossProductPromoWebSiteB= new StringSetting(this, "cross_product_promo_web_site_b");
    public StringSetting crossProductPromoWebSiteC= new StringSetting(this, "cross_product_promo_web_site_c");

    public StringSetting premiumDealCodeResources = new StringSetting(this, "resources_available_for_premium_deal_code");
    public ValuesXmlSettings() {
        super("values.xml");
    }
}

package unnamed;

public class PartnerBrandingConfig extends StateRegistry {

  /**
   * Every item in this config is available only while a deal is active.
   */
  public BrandingItem partnerLogoLarge = new BrandingItem(this, "partner_logo_large", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  public BrandingItem partnerLogoSmall = new BrandingItem(this, "partner_logo_small", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  public BrandingItem poweredByVendor = new BrandingItem(this, "powered_by_eset", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  public BrandingItem customerCareTopPromoBranding = new BrandingItem(this, "customer_care_top_promo_branding", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);

  /**
   * Field initializers run before this body, so dashboard_logo is registered after the four items
   * above.
   */
  public PartnerBrandingConfig() {
    // registered with this config, not kept in a field
    new BrandingItem(this, "dashboard_logo", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  }
}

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
   * Image of the startup wizard's finished page (WizardFinishedPage); its own item, so it shows only
   * when the customization package supplies it.
   */
  public BrandingItem bitmapHolder = new BrandingItem(this, "bitmapHolder", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  /**
   * Header image of the OEM activation success page (ActivationSuccessPage), from the package file
   * header_image.png; the page keeps its checkmark icon while the package has none.
   */
  public BrandingItem headerImage = new BrandingItem(this, "header_image", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);

  /**
   * The partner's dashboard image (dashboard_logo), also shown as the promo of the partner deal licence page.
   */
  public BrandingItem partnerBrandedDashboardImageDrawable;

  /**
   * Field initializers run before this body, so dashboard_logo is registered after the four items
   * above.
   */
  public PartnerBrandingConfig() {
    partnerBrandedDashboardImageDrawable = new BrandingItem(this, "dashboard_logo", StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE);
  }

  /**
   * Applies the customization package in directory for the tag (SettingsContainer.onMessage): each
   * image is read from the package file named after its item ("dashboard_logo.png"); an image the
   * package lacks, or that does not decode, is dropped and its item stays disabled.
   */
  public void applyTag(String directory, String tag) {
    disableAll();
    String folder = packageFolder(directory, tag);
    for (StateRegistry.StateItem item : items.values()) {
      if (item instanceof BrandingItem) {
        BrandingItem brandingItem = (BrandingItem) item;
        java.io.File file = new java.io.File(folder, item.getName() + ".png");
        brandingItem.image = file.isFile() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
        if (brandingItem.hasImage()) {
          brandingItem.enable();
        }
      }
    }
  }
}

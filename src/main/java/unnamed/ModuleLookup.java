package unnamed;

/**
 * Page-side view model of the premium offer the device gets (default or trial, with or without
 * the extra product, or the store's own), as the edition resolver decides it.
 */
public class ModuleLookup extends ComponentBase {

    public PremiumOfferType getDeviceModule() {
        return getRouter(EditionResolver.class).getEditionType();
    }
}

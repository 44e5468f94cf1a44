package unnamed;

/**
 * The online deactivation of the Megafon build (FeatureRegistrationModule): its licence page asks
 * for ActivationRequests.DEACTIVATION (MegafonLicensePage's terms link, through
 * ActivationViewModel.requestDeactivation), which no handler served. As the way of that activation
 * request it opens the operator's online deactivation link (AppSettings3.licenseKey, the link the
 * other operator pages hand over for it) through OpenUrlCommand, which had no concrete way; with
 * no link configured the way is off.
 */
public class ActivationObserver extends OpenUrlCommand {

    public ActivationObserver() {
        super(AppSettings3.getInstance3().licenseKey);
    }

    @Override
    public ValueHolder2 getComponent() {
        return ActivationRequests.DEACTIVATION;
    }
}

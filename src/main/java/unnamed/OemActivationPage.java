package unnamed;

/**
 * Activation step of the OEM early-activation flow: entering it shows the activation page, whose
 * result leads to the success or the error step.
 */
public class OemActivationPage extends BundleResultFragment {
    @Override
    public void onEnter() {
        deliverEmptyResult("OEM_EA_ACTIVATION_PAGE");
    }
}

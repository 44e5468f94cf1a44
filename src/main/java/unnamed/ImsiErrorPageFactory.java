/*
 * Sets up the IMSI error wizard: it uses ImsiErrorStateMachine, adds a mobile-network error page
 * and a waiting page after the superclass steps, and uses LicenseActivationFragment for the
 * license step.
 */
package unnamed;

public class ImsiErrorPageFactory extends ActivationWizardPage {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ImsiErrorStateMachine.class;
    }

    @Override
    public void initSteps() {
        super.initSteps();
        addPage("ERROR_MOBILE_NETWORK_PAGE", MobileNetworkErrorFragment::new);
        addPage("IMSI_PROGRESS_PAGE", WaitingPage::new);
    }

    @Override
    public FragmentProvider createLicenseStep() {
        return LicenseActivationFragment::new;
    }
}

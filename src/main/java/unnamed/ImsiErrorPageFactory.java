package unnamed;

/**
 * Wizard that adds a mobile-network error page and an IMSI progress page to the base pages, driven
 * by ImsiErrorStateMachine.
 */
public class ImsiErrorPageFactory extends ActivationWizardPage {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ImsiErrorStateMachine.class;
    }

    @Override
    public void registerPages() {
        // Base pages are registered before the extra ones.
        super.registerPages();
        registerPage("ERROR_MOBILE_NETWORK_PAGE", MobileNetworkErrorPage::new);
        registerPage("IMSI_PROGRESS_PAGE", ProgressOperationStep::new);
    }

    @Override
    public FragmentProvider createLicenseStep() {
        return LicenseActivationFragment::new;
    }
}

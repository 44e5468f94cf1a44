package unnamed;

/**
 * Supplies LicenseActivationPage (the operator licence page) as the license step of this wizard page set.
 */
public class ExecutorPageFactory extends ActivationWizardPage {

    @Override
    public FragmentProvider createLicenseStep() {
        return LicenseActivationPage::new;
    }
}

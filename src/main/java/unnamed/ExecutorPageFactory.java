package unnamed;

/**
 * Supplies OperatorLicenseFragment as the license step of this wizard page set.
 */
public class ExecutorPageFactory extends ActivationWizardPage {

    @Override
    public FragmentProvider createLicenseStep() {
        return OperatorLicenseFragment::new;
    }
}

/*
 * Activation wizard page whose license step is built by LicenseActivationFragment3's constructor.
 */
package unnamed;

public class ScreenFactory2 extends ActivationWizardPage {
    public ScreenFactory2() {
        super();
    }

    @Override
    public FragmentProvider createLicenseStep() {
        return LicenseActivationFragment3::new;
    }
}

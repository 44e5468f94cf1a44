/*
 * Supplies the ImsiErrorPageFactory constructor as the wizard's activation step.
 */
package unnamed;

public class AuthorizationPageFactory extends StartupWizardStepsBase {

    @Override
    public FragmentProvider activationStepFactory() {
        return ImsiErrorPageFactory::new;
    }
}

/*
 * Fills the wizard's activation step with ActivationStepFragment and names StateProvidingFragment
 * as the state machine class.
 */
package unnamed;

public class ActivationStartupWizardSteps extends StartupWizardStepsBase {
    @Override
    public FragmentProvider activationStepFactory() {
            return ActivationStepFragment::new;
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return StateProvidingFragment.class;
    }
}

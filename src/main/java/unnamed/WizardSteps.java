/*
 * Builds a two-step wizard that starts at a PromoStepFragment, links its -1 result to an
 * ActivationWizardStep, and links back that step's -1 and -2 results.
 */
package unnamed;

/**
 * Builds the graph of wizard steps
 */
public class WizardSteps extends BaseWizardPage {
    public WizardSteps(StateMachine container) {
        super(container);
    }

    @Override
    public void initSteps() {
        final PromoStepFragment home = new PromoStepFragment();
        final ActivationWizardStep activation = new ActivationWizardStep();

        setFirstStep(home);
        addStep(home, -1, activation);
        linkBackResult(activation, -1);
        linkBackResult(activation, -2);
    }
}

package unnamed;

/**
 * Builds the graph of wizard steps
 */
public class WizardSteps extends StateNode {
    public WizardSteps(StateMachine container) {
        super(container);
    }

    @Override
    public void initSteps() {
        final PromoStepFragment home = new PromoStepFragment();
        final ActivationStepFragment activation = new ActivationStepFragment();

        setStartStep(home);
        // Result -1 from the home step leads to activation; activation ends the flow on -1 or -2.
        addTransition(home, -1, activation);
        addFinish(activation, -1);
        addFinish(activation, -2);
    }
}

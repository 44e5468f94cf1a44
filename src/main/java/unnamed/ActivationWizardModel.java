package unnamed;

/**
 * The state machine of the activation wizard (ActivationWizard): the licence activation flow of
 * StateGraphConfig, whose steps show the pages ActivationWizard registers (activation, activation error).
 */
public class ActivationWizardModel extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new StateGraphConfig(this);
    }
}

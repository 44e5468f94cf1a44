/*
 * Wires the activation wizard's step graph. From activation, -1 leads to finish, -100 to error and
 * -3 to list; from list, -1 leads to active; from active, -1 leads to finish. linkBackResult
 * registers list for 0, error for 3 and 0, and finish for -1.
 */
package unnamed;

public class RouteConfigurator extends BaseWizardPage {
    public RouteConfigurator( StateMachine actionContext) {
        super(actionContext);
    }

    @Override
    public void initSteps() {
        ActivationStep3 activateStep = new ActivationStep3();
        ListState listState = new ListState();
        ActiveState activeState = new ActiveState();
        ActivationErrorStep errorStateStep = new ActivationErrorStep();
        FinishStep endStep = new FinishStep();
        setFirstStep(activateStep);
        addStep(activateStep, -1, endStep);
        addStep(activateStep, -100, errorStateStep);
        addStep(activateStep, -3, listState);
        addStep(listState, -1, activeState);
        linkBackResult(listState, 0);
        addStep(activeState, -1, endStep);
        linkBackResult(errorStateStep, 3);
        linkBackResult(errorStateStep, 0);
        linkBackResult(endStep, -1);
    }
}

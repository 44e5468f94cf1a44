/*
 * Defines an activation step graph that starts at the license-loading step. addStep sends a step's
 * result code to a next step. linkBackResult registers codes that lead to no step here.
 */
package unnamed;

public class StateGraphConfig extends BaseWizardPage {
    public StateGraphConfig(StateMachine pContext) {
        super(pContext);
    }

    @Override
    public void initSteps() {
        ActivationStep2 loadLicenseStep = new ActivationStep2();
        ListState listState = new ListState();
        ActiveState activeState = new ActiveState();
        ActivationErrorStep activationError = new ActivationErrorStep();

        setFirstStep(loadLicenseStep);
        // From loading, -3 goes to the list state, -2 goes to the error step, and -1 and -4 are
        // linked back.
        addStep(loadLicenseStep, -3, listState);
        addStep(loadLicenseStep, -2, activationError);
        linkBackResult(loadLicenseStep, -1);

        linkBackResult(loadLicenseStep, -4);

        //routes
        addStep(listState, -1, activeState);
        linkBackResult(listState, 0);

        linkBackResult(activeState, -1);

        linkBackResult(activationError, 3);
        linkBackResult(activationError, 0);
    }
}

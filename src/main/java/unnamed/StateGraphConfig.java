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

        setStartStep(loadLicenseStep);
        // From the loading step, -3 leads to the list state and -2 to the error step; -1 and -4
        // end the wizard.
        addTransition(loadLicenseStep, -3, listState);
        addTransition(loadLicenseStep, -2, activationError);
        addFinalTransition(loadLicenseStep, -1);

        addFinalTransition(loadLicenseStep, -4);

        //routes
        addTransition(listState, -1, activeState);
        // The list state moves to the active state on -1 and ends on 0.
        addFinalTransition(listState, 0);

        addFinalTransition(activeState, -1);

        addFinalTransition(activationError, 3);
        addFinalTransition(activationError, 0);
    }
}

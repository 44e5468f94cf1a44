package unnamed;

/**
 * The base steps initialize first, then the activation step starts.
 */
public class ActivationWizardStep extends BaseStepActivity {

    public ActivationWizardStep() {

    }

    @Override
    public void initializeSteps() {
        super.initializeSteps();

        startStep("ID_ACTIVATION_STEP");
    }
}

package unnamed;

/**
 * The flow of the licence key wizard (LicenseKeyWizardFragment registers the pages its steps show):
 * the user enters the key (LicenseKeyPage, "ID_ENTER_LICENSE_KEY"), the key is activated
 * (LicenseKeyActivationStep, "ID_ACTIVATION_STEP"); a failed activation shows the activation error
 * page (ActivationErrorStep), whose retry (-2) and back (0) return to the key page. A successful
 * activation ends on the activation finished page (FinishStep) or, where isDismissible() says so,
 * ends the wizard right away. Going back from the key page ends the wizard with 0.
 */
public class DefaultWizardPage extends BaseWizardPage {

    public DefaultWizardPage(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void initSteps() {
        LicenseKeyPage enterKey = new LicenseKeyPage();
        LicenseKeyActivationStep activation = new LicenseKeyActivationStep();
        ActivationErrorStep activationError = new ActivationErrorStep();

        setFirstStep(enterKey);
        addStep(enterKey, -1, activation);
        addStep(activation, -2, activationError);
        linkStepNext(activationError, -2, enterKey);
        linkStepNext(activationError, 0, enterKey);

        if (isDismissible()) {
            FinishStep finish = new FinishStep();
            addStep(activation, -1, finish);
            linkBackResult(finish, -1);
        } else {
            linkBackResult(activation, -1);
        }
    }

    /**
     * Whether a successful activation is followed by the activation finished page
     * ("ID_ACTIVATION_FINISHED_PAGE") that the user closes; the licence key wizard opened without
     * SHOW_ACTIVATION_FINISHED_STEP_KEY (PopupFactory) returns false and ends with the activation.
     * Read while the steps are built.
     */
    public boolean isDismissible() {
        return true;
    }
}

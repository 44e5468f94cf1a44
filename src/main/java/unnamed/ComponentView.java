package unnamed;

/**
 * The flow of the operator licence wizard (ActivationWizardPage and its subclasses, state machine
 * ComponentFragment): the operator's licence page (LicenseStep, "ID_STARTUP_WIZARD_LICENSE_STEP")
 * ends the wizard with -1 once the licence is active; its "enter licence key" (2, with the key
 * wizard's arguments) opens the licence key wizard (ActivationFinishedStepScreen,
 * "ID_STARTUP_WIZARD_LICENSE_KEY_STEP", with its activation finished page), whose activation ends
 * the wizard with -1 and whose back returns to the licence page. Back from the licence page ends
 * it with 0. The links are those of the licence steps in the startup flow (StartupModule).
 */
public class ComponentView extends BaseWizardPage {

    public ComponentView(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void initSteps() {
        LicenseStep license = new LicenseStep();
        ActivationFinishedStepScreen licenseKey = new ActivationFinishedStepScreen(true);

        setFirstStep(license);
        linkBackResult(license, -1);
        addStep(license, 2, licenseKey);
        linkBackResult(licenseKey, -1);
        linkStepNext(licenseKey, 0, license);
    }
}

package unnamed;

/**
 * The flow of the licence list wizard (LicenceWizardPage, opened as "launch_activation" once the
 * device is associated with the account): the account's licences are fetched (LicenseListStep),
 * shown for choice (LicenseSelectStep) and the chosen one is activated
 * (AssociatedLicenseActivationStep); a device the server activated without a choice ends it with
 * -1 at once. Each operation's error page offers retry (3) and back (0);
 * the fetch error page also skip (11). Skipping ends the wizard with -1, as an activation does;
 * back from the fetch error or the list ends it with 0.
 */
public class DefaultWizardNavigator extends BaseWizardPage {

    public DefaultWizardNavigator(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void initSteps() {
        LicenseListStep fetchLicenses = new LicenseListStep();
        FailedStep fetchError = new FailedStep("get_licences_error");
        LicenseSelectStep selectLicense = new LicenseSelectStep();
        AssociatedLicenseActivationStep activation = new AssociatedLicenseActivationStep();
        FailedStep activationError = new FailedStep("activation_error");

        setFirstStep(fetchLicenses);
        addStep(fetchLicenses, -1, selectLicense);
        addStep(fetchLicenses, -100, fetchError);
        linkBackResultCode(fetchLicenses, LicenseListStep.RESULT_ACTIVATED, -1);
        linkStepNext(fetchError, 3, fetchLicenses);
        linkBackResult(fetchError, 0);
        linkBackResultCode(fetchError, 11, -1);

        addStep(selectLicense, 10, activation);
        linkBackResult(selectLicense, -1);
        linkBackResult(selectLicense, 0);

        linkBackResult(activation, -1);
        addStep(activation, -100, activationError);
        linkStepNext(activationError, 3, activation);
        linkStepNext(activationError, 0, selectLicense);
    }
}

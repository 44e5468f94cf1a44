package unnamed;

/**
 * The flow of the OEM wizard (OemWizardFragment, state machine SetupNavigator), over the pages that
 * wizard registers, in their order: the acknowledgement (EULA page, -1 accepted), the user consent,
 * the partner detection (OemDetectionStep); with a partner module its service activation (the early
 * activation wizard OemEaFlowActivity: -1 activated, 3 not), the e-mail selection (offered while the
 * partner module is on), the startup permissions, then the partner module's licence page
 * (OemLicenseInfoScreen, the module's home fragment); without a partner, or when its activation did
 * not go through, the default partner operations page (OemPartnerOperationsPageAction). Back from
 * the consent returns to the acknowledgement, as in the startup flow (StartupModule).
 */
public class SetupState extends BaseWizardPage {

    public SetupState(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void initSteps() {
        InitialStep acknowledge = new InitialStep("OEM_ACKNOWLEDGE_PAGE");
        UserConsentStep consent = new UserConsentStep();
        OemDetectionStep detection = new OemDetectionStep();
        InitialStep partnerActivation = new InitialStep("OEM_PARTNER_SERVICE_ACTIVATION");
        SelectEmailStep selectEmail = new SelectEmailStep();
        ServerCheckStep permissions = new ServerCheckStep();
        OemLicenseInfoScreen licenseInfo = new OemLicenseInfoScreen();
        OemPartnerOperationsPageAction defaultOperations = new OemPartnerOperationsPageAction();

        setFirstStep(acknowledge);
        addStep(acknowledge, -1, consent);
        linkStepNext(consent, 0, acknowledge);
        addStep(consent, -1, detection);
        addStep(detection, -1, partnerActivation);
        addStep(detection, 1, defaultOperations);
        addStep(partnerActivation, -1, selectEmail);
        addStep(partnerActivation, 3, defaultOperations);
        addStep(selectEmail, -1, permissions);
        addStep(permissions, -1, licenseInfo);
    }
}

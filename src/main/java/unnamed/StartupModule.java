/*
 * Wires the startup wizard as a graph of steps joined by (source step, integer code, target step)
 * calls, starting at the initial step. The main chain runs through consent, a restore step,
 * other-product, server and product checks, e-mail selection, an activation check, a prompt and
 * activation. From activation, the codes lead to a subscription list, an error step, connect and
 * trial, or license. Each branch reaches finish, and finish continues through the subscription
 * event to exit.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Startup")
public class StartupModule extends BaseWizardPage {
    public StartupModule(StateMachine parentContext) {
        super(parentContext);
    }

    @Override
    public void initSteps() {
        GoogleAutoRestoreStep startingStep = new GoogleAutoRestoreStep();
        InitialStep startup = new InitialStep();
        OtherProductsStep oldApp = new OtherProductsStep();
        EulaDetailStep eulaDetail = new EulaDetailStep();
        UserConsentStep userConsent = new UserConsentStep();
        SelectEmailStep2 selectEmail = new SelectEmailStep2();
        ConnectStep connect = new ConnectStep();
        ActivationCheckStep activationCheck = new ActivationCheckStep();
        AmazonUserIdErrorStep amazonUserIdError = new AmazonUserIdErrorStep();
        ServerCheckStep serverCheck = new ServerCheckStep();
        ProductCheckStep productCheck = new ProductCheckStep();
        ActivationPromptStep activationPrompt = new ActivationPromptStep();
        ActivationStep2 activation = new ActivationStep2();
        ListState listSubscriptionsState = new ListState();
        ActiveState activeSubscriptionState = new ActiveState();
        ActivationErrorStep activationError = new ActivationErrorStep();
        TrialActivationStep trialActivation = new TrialActivationStep();
        TrialInfoStep trialInfo = new TrialInfoStep();
        StartupWizardFinishedStep finish = new StartupWizardFinishedStep();
        StartupWizardSubscriptionEvent subscriptionEvent = new StartupWizardSubscriptionEvent();
        LicenseStep licenseActivation = new LicenseStep();
        ActivationFinishedStepScreen quickScan = new ActivationFinishedStepScreen(false);
        ExitStep exit = new ExitStep();
        // startup is both the first step and the target of the loops from eulaDetail and
        // userConsent.
        setFirstStep(startup);
        addStep(startup, -1, userConsent);
        addStep(startup, 1, eulaDetail);
        // linkStepNext and linkStepBranch point only back to steps already added, forming loops.
        // eulaDetail and userConsent return to startup, and error and list steps return to
        // selectEmail or activationCheck; the error step's Retry (-2) runs the activation again.
        linkStepNext(eulaDetail, -1, startup);
        // From userConsent, code -1 moves forward to the restore step, while code 0 (linked next)
        // returns to startup.
        addStep(userConsent, -1, startingStep);
        linkStepNext(userConsent, 0, startup);
        addStep(startingStep, -1, oldApp);
        // Code 1 from the restore step skips the other-product, server and product checks and goes
        // straight to selectEmail.
        addStep(startingStep, 1, selectEmail);
        addStep(oldApp, -1, serverCheck);
        addStep(serverCheck, -1, productCheck);
        addStep(productCheck, -1, selectEmail);
        addStep(selectEmail, -1, activationCheck);
        addStep(activationCheck, -1, activationPrompt);
        // Code -5 leads to the user-id error step, whose codes 3 and 0 both lead back to
        // activationCheck.
        addStep(activationCheck, -5, amazonUserIdError);
        addStep(activationPrompt, -1, activation);
        // Codes -1 and -2 from the prompt lead to the same activation step.
        addStep(activationPrompt, -2, activation);
        // activation has four forward codes: -3 to the subscription list, -2 to the error step, -1
        // to connect then the trial, and -4 to license.
        addStep(activation, -3, listSubscriptionsState);
        addStep(activation, -2, activationError);
        addStep(activation, -1, connect);
        addStep(connect, -1, trialActivation);
        addStep(trialActivation, -1, finish);
        // Code 7 shows trialInfo before finish, while -1 goes to finish directly.
        addStep(trialActivation, 7, trialInfo);
        addStep(trialInfo, -1, finish);
        addStep(activation, -4, licenseActivation);
        addStep(licenseActivation, -1, finish);
        // Code 2 from license shows the quickScan screen before finish, and code 0 (linked next)
        // returns to selectEmail.
        addStep(licenseActivation, 2, quickScan);
        addStep(quickScan, -1, finish);
        linkStepNext(licenseActivation, 0, selectEmail);
        addStep(listSubscriptionsState, -1, activeSubscriptionState);
        linkStepNext(listSubscriptionsState, 0, selectEmail);
        addStep(activeSubscriptionState, -1, finish);
        linkStepNext(activationError, -2, activation);
        linkStepNext(activationError, 3, selectEmail);
        // Code 0 from the error step goes through linkStepBranch, while code 3 goes through
        // linkStepNext; both target selectEmail.
        linkStepBranch(activationError, 0, selectEmail);
        linkStepNext(amazonUserIdError, 3, activationCheck);
        linkStepBranch(amazonUserIdError, 0, activationCheck);
        // Only code 4 from finish goes on to the subscription event and then exit.
        addStep(finish, 4, subscriptionEvent);
        addStep(subscriptionEvent, -1, exit);
        // Both exit and finish register -1 through linkBackResult.
        linkBackResult(exit, -1);
        linkBackResult(finish, -1);
    }
}

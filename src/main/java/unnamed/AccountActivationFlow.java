package unnamed;

/**
 * The state machine of the startup wizard's account connect page (AccountActivationFragment,
 * "ID_MYESET_CONNECT_STEP"): the onboarding flow of OnboardingNavigation entered from the account
 * check of the e-mail chosen in the startup wizard instead of from the welcome page.
 */
public class AccountActivationFlow extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new Navigation(this);
    }

    /**
     * AccountCheckScreen ("check_account_exists") looks the chosen e-mail up: an existing account
     * goes to the log-in page, none to account creation, a failed check to its error page
     * (retry 3, back 0, skip 11). From there the steps and links of OnboardingNavigation (log in,
     * account creation, device name, association, licence choice, device connected). The startup
     * wizard goes on only with -1, so skipping (11, on the log-in page or the check's error page)
     * ends this flow with -1; back from the log-in page, the check's error page or the account
     * creation ends it with 0. Back from the later steps goes to the last tagged step: the log-in
     * page, or on the account creation's way the check, which is asked again.
     */
    public static class Navigation extends OnboardingNavigation {

        public Navigation(StateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public void initSteps() {
            createNodes();

            AccountCheckScreen accountCheck = new AccountCheckScreen();
            FailedStep accountCheckError = new FailedStep("check_account_exists_error");
            accountCheck.setTag("navigation_tag");

            setFirstStep(accountCheck);
            addStep(accountCheck, -1, loginNode);
            addStep(accountCheck, 11, accountNode);
            addStep(accountCheck, -100, accountCheckError);
            linkStepNext(accountCheckError, 3, accountCheck);
            linkBackResult(accountCheckError, 0);
            linkBackResultCode(accountCheckError, 11, -1);

            linkBackResult(loginNode, 0);
            linkBackResultCode(loginNode, 11, -1);

            linkCredentialsFlow(loginNode, startNode);
            linkCreateAccountFlow(accountNode, loginNode, emailNode);
            // Back on the account form ends the flow: the check would only lead to the form again.
            linkBackResult(accountNode, 0);
            linkVerifyEmailFlow(emailNode, credentialsNode);
            linkAssociateErrorFlow(credentialsNode, associateNode);
            linkAssociateFlow(associateNode, errorNode);
            linkBackResult(errorNode, -1);
        }
    }
}

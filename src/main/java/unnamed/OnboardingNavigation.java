package unnamed;

/**
 * Wizard navigation determines the flow of wizard steps.
 *
 * @see BaseWizardPage
 */
public class OnboardingNavigation extends BaseWizardPage {

    /**
     * Set in createNodes: emailNode when hasEmailNode is true, otherwise credentialsNode.
     */
    public WizardStep startNode;

    public EnterDeviceNameStep credentialsNode;
    public AccountSelectionAction accountNode;
    public EmailVerificationStep emailNode;

    public AssociateStep associateNode;
    public DeviceConnectedPage errorNode;
    public LoginStep loginNode;

    public OnboardingNavigation(StateMachine actionContext) {
        super(actionContext);
    }

    @Override
    public void initSteps() {
        // Nodes must exist first, because every link call reads them from these fields.
        createNodes();

        linkLoginFlow();

        // From the login node, result 10 runs validation and result -1 goes to startNode.
        linkCredentialsFlow(loginNode, startNode);
        // accountNode stays null when hasAccountNode returns false, so its flow is skipped.
        if (accountNode != null) {
            linkCreateAccountFlow(accountNode, loginNode, emailNode);
        }
        // Linked even when hasEmailNode is false; then only its -1 and 0 results are wired.
        linkVerifyEmailFlow(emailNode, credentialsNode);
        // Here credentialsNode is the entry and associateNode is the exit.
        linkAssociateErrorFlow(credentialsNode, associateNode);
        // errorNode may be null, in which case linkAssociateFlow turns -1 into a back result.
        linkAssociateFlow(associateNode, errorNode);

        if (errorNode != null) {
            // The error node ends the wizard with back result -1.
            linkBackResult(errorNode, -1);
        }
    }

    /**
     * Create nodes for navigation flow.
     */
    public final void createNodes() {
        loginNode = new LoginStep();
        // "navigation_tag" is shared by the login, credentials and welcome nodes, and every
        // linkStepTo in this class targets that tag.
        loginNode.setTag("navigation_tag");

        if (hasAccountNode()) {
            accountNode = new AccountSelectionAction();
        }

        emailNode = new EmailVerificationStep();

        credentialsNode = new EnterDeviceNameStep();
        credentialsNode.setTag("navigation_tag");

        associateNode = new AssociateStep();

        if (hasErrorNode()) {
            errorNode = new DeviceConnectedPage();
        }

        // With the defaults (hasEmailNode is false) this is credentialsNode.
        startNode = hasEmailNode() ? emailNode : credentialsNode;
    }

    public LoginStep getLoginNode() {
        return loginNode;
    }

    public void linkLoginFlow() {
        WizardStep welcomeNode = new WelcomeStep();
        welcomeNode.setTag("navigation_tag");

        // Welcome is the first step. Result 5 leads to login, and result 6 leads to account
        // creation when that node exists.
        setFirstStep(welcomeNode);

        // Link to login node
        addStep(welcomeNode, 5, loginNode);
        // Login result 0 returns to welcome.
        linkStepNext(loginNode, 0, welcomeNode);

        if (accountNode != null) {
            // Link to create account node
            addStep(welcomeNode, 6, accountNode);
        }
    }

    /**
     * Link credentials-related flow.
     *
     * @param credentialsValidTransition Node from which the credentials are validated
     * @param credentialsInvalidNode     Node which follows the validation
     * @see WizardStep
     */
    public final void linkCredentialsFlow(WizardStep credentialsValidTransition, WizardStep credentialsInvalidNode) {
        // Validation task is executed for entered credentials.
        CheckCredentialsAction validateTask = new CheckCredentialsAction();

        // Handle validation error
        FailedStep validateErrorNode = new FailedStep("check_credentials_error");

        // Link entry point to validation
        addStep(credentialsValidTransition, 10, validateTask);
        addStep(credentialsValidTransition, -1, credentialsInvalidNode);

        // Link validation results
        linkStepNext(validateTask, 0, credentialsValidTransition);
        addStep(validateTask, -1, credentialsInvalidNode);
        // -100 leads to the error node. Its result 3 runs validation again and its result 0
        // returns to the entry node.
        addStep(validateTask, -100, validateErrorNode);

        // Validation error actions
        linkStepNext(validateErrorNode, 0, credentialsValidTransition);
        linkStepNext(validateErrorNode, 3, validateTask);
    }

    /**
     * Link email-related flow for verifying email address.
     *
     * @param verifyEmailNode Node which is a single entry point for posting Verify Email view
     * @param finishNode      Node for posting as soon as email verification is done
     */
    public final void linkVerifyEmailFlow(WizardStep verifyEmailNode, WizardStep finishNode) {
        // Post next view
        addStep(verifyEmailNode, -1, finishNode);
        // Result 0 from the email node goes to the tagged node.
        linkStepTo(verifyEmailNode, 0, "navigation_tag");

        if (hasEmailNode()) {
            // Verify task is executed to ensure that email was verified
            EmailVerificationTask verification = new EmailVerificationTask();

            // Handle verification error
            FailedStep verifyErrorNode = new FailedStep("verify_email_error");

            // Link entry point to verify email using Email Verification Task
            addStep(verifyEmailNode, 10, verification);
            // Only the -1 result of the verification task reaches finishNode; 8 and 0 go back to
            // the email node.
            addStep(verification, -1, finishNode);
            // Link other results back to input
            linkStepNext(verification, 8, verifyEmailNode);
            linkStepNext(verification, 0, verifyEmailNode);
            // Link transit from verification to error page on error
            addStep(verification, -100, verifyErrorNode);

            // Link error actions back to Email Verification Node
            addStep(verifyErrorNode, 3, verifyEmailNode);
            linkStepNext(verifyErrorNode, 0, verifyEmailNode);
        }
    }

    /**
     * Link the associate step.
     *
     * @param startAssociateNode associate device step
     * @param leaveAssociateNode exit flow node
     */
    public final void linkAssociateFlow(WizardStep startAssociateNode, WizardStep leaveAssociateNode) {
        if (leaveAssociateNode != null) {
            // Without an exit node, -1 ends the flow as a back result.
            addStep(startAssociateNode, -1, leaveAssociateNode);
        } else {
            linkBackResult(startAssociateNode, -1);
        }
        linkStepTo(startAssociateNode, 0, "navigation_tag");
    }

    /**
     * Link the associate step with support for error display step.
     *
     * @param startAssociateNode associate device step
     * @param leaveAssociateNode exit flow node
     */
    public final void linkAssociateErrorFlow(WizardStep startAssociateNode, WizardStep leaveAssociateNode) {
        // Associate device step
        AssociateAction associateNode = new AssociateAction();
        // Associate device step failure step
        FailedStep associateErrorNode = new FailedStep("associate_error");

        // Link entry point to associate step
        addStep(startAssociateNode, 10, associateNode);

        // Link exit point to exit node
        addStep(startAssociateNode, -1, leaveAssociateNode);
        linkStepTo(startAssociateNode, 0, "navigation_tag");

        // Link transit from associate step to exit node on success
        addStep(associateNode, -1, leaveAssociateNode);
        // Link transit from associate step to error page on error
        addStep(associateNode, -100, associateErrorNode);
        // Result 0 of the associate action also goes to the tagged node.
        linkStepTo(associateNode, 0, "navigation_tag");

        // Link actions from associate device step error
        linkStepTo(associateErrorNode, 0, "navigation_tag");
        linkStepNext(associateErrorNode, 3, associateNode);
    }

    /**
     * Link node for creating account.
     *
     * @param accountNode Account creation entry node
     * @param credentials Node leading to the account node
     * @param emailNode   Node which is a single entry point for posting Verify Email view
     * @see WizardStep
     */
    public final void linkCreateAccountFlow(WizardStep accountNode, WizardStep credentials, WizardStep emailNode) {
        // In initSteps the credentials argument is loginNode, so result 6 reaches accountNode from
        // login as well as from welcome.
        CreateAccountAction createAccountAction = new CreateAccountAction();
        // Handle account creation error
        FailedStep createAccountErrorTask = new FailedStep("create_account_error");

        // Link entry point to account node
        addStep(credentials, 6, accountNode);

        linkStepTo(accountNode, 0, "navigation_tag");
        // Link transition from AccountNode to account creation
        addStep(accountNode, -1, createAccountAction);
        // Link transition from account creation to Email Verification Step
        addStep(createAccountAction, -1, emailNode);
        // Link to error
        addStep(createAccountAction, -100, createAccountErrorTask);

        // Error actions
        linkStepNext(createAccountErrorTask, 0, accountNode);
        // Error result 3 runs account creation again; result 0 returns to the account node.
        linkStepNext(createAccountErrorTask, 3, createAccountAction);
    }

    /**
     * Wizards without error node can disable that part of flow.
     */
    public boolean hasErrorNode() {
        // These three are overridden to drop parts of the flow; they are read while nodes are
        // created and linked.
        return true;
    }

    /**
     * Wizards without Email Verification Step and EmailVerificationTask can disable that part of flow.
     */
    public boolean hasEmailNode() {
        return false;
    }

    /**
     * Wizards without Create Account step can disable that part of flow.
     */
    public boolean hasAccountNode() {
        return true;
    }

}

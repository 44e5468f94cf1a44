package unnamed;

/**
 * The anti-theft setup wizard that FeatureRouter2 opens while SettingsRegistry.newWizardEnabled is
 * off: the flow of AntitheftActivateOperation (state machine ProviderBaseActivity), which logs in
 * to the account on its own pages instead of the account connect page, on the pages of
 * AntitheftWizardFragment plus the log-in, account and e-mail pages its steps show. It ends as
 * AntitheftWizardFragment does (anti-theft main page on RESULT_OK).
 */
public class AntitheftLegacyWizardFragment extends AntitheftWizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ProviderBaseActivity.class;
    }

    @Override
    public void initSteps() {
        super.initSteps();
        addPage("antitheft_log_in", AntitheftLogInPage::new);
        addPage("antitheft_log_in_operation_progress", WaitingPage::new);
        addPage("antitheft_log_in_operation_error", ActivationErrorFragment::new);
        addPage("antitheft_create_account", AntitheftCreateAccountPage::new);
        addPage("antitheft_create_account_in_operation_progress", WaitingPage::new);
        addPage("antitheft_login_verify_email", EmailVerificationFragment::new);
        addPage("antitheft_verify_email_operation_progress", WaitingPage::new);
        addPage("antitheft_verify_email_operation_error", ActivationErrorFragment::new);
    }
}

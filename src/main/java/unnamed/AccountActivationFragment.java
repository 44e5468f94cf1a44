/*
 * Extends the inherited wizard with pages for an account check and its skippable error page,
 * login, account creation and association, and leaves the order of these pages to
 * AccountActivationFlow.
 */
package unnamed;

public class AccountActivationFragment extends WelcomeWizard implements PageHost {
    @Override
    public void initSteps() {
        super.initSteps();

        addPage("check_account_exists", WaitingPage::new);
        addPage("check_account_exists_error", SkippableWizardStep::new);

        addPage("login", StartupMyEsetLogInPage::new);

        addPage("create_account_operation", WaitingPage::new);

        addPage("associate_operation", WaitingPage::new);
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return AccountActivationFlow.class;
    }

    @Override
    public void onEvent(int resultCode, Object result) {
        // The result object is dropped; only the result code is passed on to deliverResult.
        deliverResult(resultCode, null);
    }
}

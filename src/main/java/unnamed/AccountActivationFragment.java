package unnamed;

public class AccountActivationFragment extends WelcomeWizard implements PageHost {
    @Override
    public void registerScreens() {
        // Parent screens are registered first; the string names are the keys the flow uses.
        super.registerScreens();

        addScreen("check_account_exists", ProgressOperationStep::new);
        addScreen("check_account_exists_error", SkippableWizardStep::new);

        addScreen("login", StartupMyEsetLogInPage::new);

        addScreen("create_account_operation", ProgressOperationStep::new);

        addScreen("associate_operation", ProgressOperationStep::new);
    }

    @Override
    public Class<? extends WizardFlow> getStartScreenClass() {
        return AccountActivationFlow.class;
    }

    @Override
    public void onNavigationResult(int resultCode, Object result) {
        // Every navigation result finishes the wizard with the same code, and the result object is
        // dropped.
        finishWithResult(resultCode, null);
    }
}

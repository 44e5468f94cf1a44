package unnamed;

public class OnboardingScreensFragment extends WelcomeWizard implements PageHost {
    @Override
    public Class<? extends StateMachine> getStartScreenClass() {
        return SessionProvider.class;
    }

    @Override
    public void registerScreens() {
        super.registerScreens();
        registerPage("welcome", AntitheftMyEsetConnectPage::new);
        registerPage("verify_email_info", EmailVerificationPage::new);
        registerPage("verify_email", ProgressOperationStep::new);
        registerPage("verify_email_error", ActivationErrorFragment::new);
    }

    @Override
    public void onNavigationResult(int i, Object obj) {
        showPage(i, null);
    }

    @Override
    public boolean isStateSaved() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void setDisplayMode(int i) {
        PresenterBridge.dismissWithResult(this, i);
    }

    @Override
    public void dismissAll() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void showPage(int i, Object obj) {
        PresenterBridge.deliverResult(this, i, obj);
    }

    @Override
    public boolean isReady() {
        return PresenterBridge.handleBackPressed(this);
    }
}

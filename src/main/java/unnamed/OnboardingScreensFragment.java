/*
 * A wizard whose state machine class is SessionProvider. After the base steps it registers four
 * named pages: a welcome page, an email-verification info page, a waiting page and an activation
 * error page. Each PageHost callback is forwarded to PresenterBridge together with this fragment.
 * Any incoming event is turned into a result with the event's code and a null payload.
 */
package unnamed;

public class OnboardingScreensFragment extends WelcomeWizard implements PageHost {
    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return SessionProvider.class;
    }

    @Override
    public void initSteps() {
        super.initSteps();
        addPage("welcome", AntitheftMyAccountConnectPage::new);
        addPage("verify_email_info", EmailVerificationPage::new);
        addPage("verify_email", WaitingPage::new);
        addPage("verify_email_error", ActivationErrorFragment::new);
    }

    @Override
    public void onEvent(int i, Object obj) {
        deliverResult(i, null);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int i) {
        PresenterBridge.dismissWithResult(this, i);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int i, Object obj) {
        PresenterBridge.deliverResult(this, i, obj);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}

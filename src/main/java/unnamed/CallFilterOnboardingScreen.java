package unnamed;

/**
 * State machine of the call filter onboarding: introduction, runtime permissions, call screening
 * role and notification access (WizardRouter).
 */
public class CallFilterOnboardingScreen extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new WizardRouter(this);
    }
}

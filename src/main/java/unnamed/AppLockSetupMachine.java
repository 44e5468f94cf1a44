package unnamed;

/**
 * State machine of the app lock setup (AppLockSetupFlow): its steps are AppLockSetupSteps, as
 * CallFilterOnboardingScreen runs the call filter's.
 */
public class AppLockSetupMachine extends StateMachine {

    @Override
    public BaseWizardPage createPage() {
        return new AppLockSetupSteps(this);
    }
}

/*
 * State machine whose page factory supplies an OnboardingNavigation bound to this machine.
 */
package unnamed;

public class OnboardingStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new OnboardingNavigation(this);
    }
}

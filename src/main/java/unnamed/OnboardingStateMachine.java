package unnamed;

public class OnboardingStateMachine extends StateMachine {
    @Override
    public OnboardingNavigation createNavigation() {
        return new OnboardingNavigation(this);
    }
}

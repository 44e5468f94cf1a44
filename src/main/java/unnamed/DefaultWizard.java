package unnamed;

public class DefaultWizard extends StateMachine {

    @Override
    public StateNode createNode() {
        return new DefaultWizardNavigator(this);
    }

}

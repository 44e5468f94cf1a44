package unnamed;

public class DetectionScreenFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        StateMachineBuilder controller = new StateMachineBuilder(this);
        return controller;
    }
}

package unnamed;

public class DetectionScreenFactory extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        DetectionScreenComposer controller = new DetectionScreenComposer(this);
        return controller;
    }
}

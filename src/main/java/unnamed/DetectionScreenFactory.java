package unnamed;

public class DetectionScreenFactory extends ActionContext {
    @Override
    public BaseWizardPage createController() {
        DetectionScreenComposer controller = new DetectionScreenComposer(this);
        return controller;
    }
}

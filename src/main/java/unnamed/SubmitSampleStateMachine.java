package unnamed;

/**
 * The state machine of the sample submission pages (SubmitSampleModule).
 */
public class SubmitSampleStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new SubmitSampleStep(this);
    }
}

/*
 * Defines the step graph of an authorization wizard. The password page leads to progress; progress
 * result -1 leads to success and -100 to the error handler. Result 0 from progress, 0 from the
 * error handler, and 0 or -100 from success all lead back to the password page, while 3 from the
 * error handler retries progress.
 */
package unnamed;

public class StateGraphBuilder extends BaseWizardPage {
    public StateGraphBuilder(StateMachine context) {
        super(context);
    }

    @Override
    public void initSteps() {
        AuthorizationPasswordPage startStep = new AuthorizationPasswordPage();
        AuthorizationProgressPage step1 = new AuthorizationProgressPage();
        AuthorizationErrorHandler step2Failed = new AuthorizationErrorHandler();
        AuthorizationSuccessPage step2Success = new AuthorizationSuccessPage();
        setFirstStep(startStep);
        addStep(startStep, -1, step1);
        addStep(step1, -1, step2Success);
        addStep(step1, -100, step2Failed);
        linkStepNext(step1, 0, startStep);
        linkStepNext(step2Failed, 3, step1);
        linkStepNext(step2Failed, 0, startStep);
        linkStepNext(step2Success, 0, startStep);
        linkStepNext(step2Success, -100, startStep);

        linkBackResult(step2Success, -1);
    }
}

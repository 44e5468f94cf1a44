package unnamed;

import android.app.Activity;

/**
 * State machine of the EULA and privacy update wizard (StepRegistrar): the updated EULA is
 * accepted (its text can be read on the way), then LiveGrid is offered where it is still off.
 */
public class StepStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new BaseWizardPage(this) {
            @Override
            public void initSteps() {
                EulaPrivacyUpdateStep update = new EulaPrivacyUpdateStep();
                EulaDetailStep eulaDetail = new EulaDetailStep();
                LiveGridStep liveGrid = new LiveGridStep();
                setFirstStep(update);
                addStep(update, Activity.RESULT_OK, liveGrid);
                // The EULA link of the update page shows the text; leaving it returns to the page.
                addStep(update, Activity.RESULT_FIRST_USER, eulaDetail);
                linkStepNext(eulaDetail, Activity.RESULT_OK, update);
                linkBackResult(liveGrid, Activity.RESULT_OK);
            }
        };
    }
}

/*
 * Sample submission flow driven by SubmitSampleStateMachine, with introduction, submission,
 * progress and finish pages registered in that order.
 */
package unnamed;

import android.app.Activity;

public class SubmitSampleModule extends AuthorizationBasePage {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return SubmitSampleStateMachine.class;
    }

    @Override
    public void initSteps() {
        addPage("submit_sample_introductory_page", SubmitSampleIntroductoryPage::new);

        addPage("submit_sample_page", SubmitSamplePage::new);

        addPage("submit_sample_progress_page", SubmitSampleProgressPage::new);

        addPage("submit_sample_finish_page", SubmitSampleFinishFragment::new);
    }

    @Override
    public void onEvent(int resultCode, Object data) {
        // The flow is popped off the back stack on every result; only RESULT_OK then also returns
        // to the main page.
        getNavigator().getPageState().popBackStack();
        if (Activity.RESULT_OK == resultCode)
            getNavigator().getPageState().returnToMainPage();
    }
}

/*
 * Wires four pages into a flow: the intro, then SubmitSampleTracker, then upload and finish, each
 * reached from the previous one on result -1. Result 0 on the upload page leads back to the intro,
 * and the finish page is bound to -1 through linkBackResult.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Submit Sample")
public class SubmitSampleStep extends BaseWizardPage {

    public SubmitSampleStep(StateMachine contextNaviagator) {
        super(contextNaviagator);
    }

    @Override
    public void initSteps() {
        SubmitSampleActivity introPage = new SubmitSampleActivity();
        SubmitSampleTracker sta = new SubmitSampleTracker();
        SubmitSampleUploadPage uploadPage = new SubmitSampleUploadPage();
        SubmitSampleFinishPage finishPage = new SubmitSampleFinishPage();

        // transitions
        setFirstStep(introPage);
        addStep(introPage, -1, sta);
        addStep(sta, -1, uploadPage);
        addStep(uploadPage, -1, finishPage);
        linkStepNext(uploadPage, 0, introPage);
        linkBackResult(finishPage, -1);
    }
}

/*
 * Two-step wizard. It starts at restore settings, and RESULT_OK there leads to the progress step.
 * Back results are linked for RESULT_CANCELED on the first step and for RESULT_OK on the second.
 */
package unnamed;

import android.app.Activity;

public class ScanSetupTask extends BaseWizardPage {

    public ScanSetupTask(StateMachine context) {
        super(context);
    }

    @Override
    public void initSteps() {
        RestoreSettingsStep restoreSettings =
                new RestoreSettingsStep();
        ProgressStepFragment scanStart = new ProgressStepFragment();
        setFirstStep(restoreSettings);
        addStep(restoreSettings, Activity.RESULT_OK, scanStart);
        linkBackResult(restoreSettings, Activity.RESULT_CANCELED);
        linkBackResult(scanStart, Activity.RESULT_OK);
    }
}

package unnamed;

import android.app.Activity;

public class ScanSetupTask extends BaseWizardPage {

    public ScanSetupTask(StateMachine context) {
        super(context);
    }

    /**
     * Restore settings first. OK moves to the progress step, cancel ends the flow, and OK from
     * progress ends it. Other result codes have no transition.
     */
    @Override
    public void defineFlow() {
        RestoreSettingsStep restoreSettings =
                new RestoreSettingsStep();
        ProgressStepFragment scanStart = new ProgressStepFragment();
        setFirstStep(restoreSettings);
        addTransition(restoreSettings, Activity.RESULT_OK, scanStart);
        addFinish(restoreSettings, Activity.RESULT_CANCELED);
        addFinish(scanStart, Activity.RESULT_OK);
    }
}

package unnamed;

import android.app.Activity;

/**
 * Step without a page that leaves the wizard: entering it ends the step with RESULT_OK and the
 * data it was handed.
 */
public class ExitStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        sendResult(Activity.RESULT_OK, getData());
    }
}

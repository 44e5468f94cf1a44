package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Step after the user chose to activate the trial: shows the trial activation page. A refused
 * trial (-2) goes back to the trial step, whose Activate asks again and whose Skip finishes.
 */
@AnalyticsName("Step 5.6 - Trial activation")
public class TrialInfoStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_TRIAL_ACTIVATION_STEP");
    }

    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        super.onStepResult(resultCode == -2 ? 0 : resultCode, data);
    }
}

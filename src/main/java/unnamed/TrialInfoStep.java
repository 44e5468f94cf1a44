package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Step after the user chose to activate the trial: shows the trial activation page.
 */
@AnalyticsName("Step 5.6 - Trial activation")
public class TrialInfoStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_TRIAL_ACTIVATION_STEP");
    }
}

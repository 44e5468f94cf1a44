/*
 * Wizard step shown only for a free license when the trial step is enabled and not suppressed and
 * ScanController2 reports no connection; entering it sets the trial page id.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * Step 5.5
 */
@AnalyticsName("Step 5.5 - Activation finished")
public class TrialActivationStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return getViewModel2(LicenseState2.class).isFreeLicense()
                && getViewModel2(ModuleProvider2.class).execute(BaseSettings.TRIAL_STEP_ENABLED)
                && !getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.TRIAL_STEP_SUPPRESSED)
                && !getPresenter(ScanController2.class).isConnected();
    }

    @Override
    public void onEnter() {
        super.onEnter();

        setPageId("ID_TRIAL_STEP");
    }
}

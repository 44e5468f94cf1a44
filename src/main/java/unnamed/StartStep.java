package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/**
 * First step of the anti-theft setup of AntitheftLegacyWizardFragment (AntitheftActivateOperation,
 * whose step numbers the other anti-theft steps carry, from "Step 2 - Log In" on): the anti-theft
 * introduction page ("antitheft_introduction", AntitheftIntroPage), whose button goes on (-1).
 * The later steps come back here with 0; back from here ends the wizard.
 */
@AnalyticsName("Step 1 - Anti-theft introduction")
public class StartStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_introduction");
    }
}

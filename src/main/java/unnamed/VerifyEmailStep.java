/*
 * A setup step that, on entry, shows the page with id "antitheft_login_verify_email".
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 2.2 - Verify Email")
public class VerifyEmailStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_login_verify_email");
    }
}

/*
 * Wizard step that appears only while AccountInfo2 reports the account as not activated, and sets
 * the login page id on entry.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 2 - Log In")
public class LogInStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        AccountInfo2 accountInfo = getRouter(AccountInfo2.class);

        return !accountInfo.isActivated();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_log_in");
    }
}

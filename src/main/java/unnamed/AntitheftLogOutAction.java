/*
 * Anti-theft log out step: after the base enter logic, it shows the antitheft_log_out page.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Log Out")
public class AntitheftLogOutAction extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("antitheft_log_out");
    }
}

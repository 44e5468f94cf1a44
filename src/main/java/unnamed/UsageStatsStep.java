/*
 * Wizard step that stays visible until the usage statistics permission is dealt with, and sets its
 * page id when entered.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 6 - Grant usage statistics permission")
public class UsageStatsStep extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        return !isUsageStatsStepDone();
    }

    public final boolean isUsageStatsStepDone() {
        // The step counts as done when no permission step is registered or that step is not
        // required; otherwise it is done only once the permission is granted.
        UsageStatsPermissionStep usageStatsPermissionStep = getRouter(UsageStatsPermissionStep.class);
        if (usageStatsPermissionStep == null || !usageStatsPermissionStep.isRequired()) {
            return true;
        }
        return usageStatsPermissionStep.isGranted();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_grant_usage_stats_permission");
    }
}

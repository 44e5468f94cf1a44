/*
 * Wizard step for usage access that is shown only when the device supports usage stats and access
 * has not yet been granted; on entry it sets its page id.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 4 - Grant usage access permission")
public class UsageAccessPermissionStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        UsageStatsHelper2 usageStatsHelper = getViewModel2(UsageStatsHelper2.class);

        // Short-circuits, so access is checked only on devices that support usage stats.
        return usageStatsHelper.isUsageStatsSupported() && !usageStatsHelper.hasUsageStatsAccess();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("PK_BP_PERMISSION_USAGE_ACCESS");
    }

}

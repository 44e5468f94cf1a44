/*
 * Instance-method front for the static UsageStatsHelper calls: manager lookup, access check and
 * API support check, each passed through unchanged.
 */
package unnamed;

import android.app.usage.UsageStatsManager;

public class UsageStatsHelper2 implements ComponentEventRouter {
    public UsageStatsManager getUsageStatsManager() {
        return UsageStatsHelper.getUsageStatsManager();
    }

    public boolean hasUsageStatsAccess() {
        return UsageStatsHelper.isUsageAccessGranted();
    }

    public boolean isUsageStatsSupported() {
        return UsageStatsHelper.isApiSupported();
    }
}

/*
 * Reports active only when the UsageStatsPermissionStep router is granted and not denied, on API
 * 21 or later.
 */
package unnamed;

import androidx.annotation.RequiresApi;

public class PremiumStateChecker extends ComponentBase implements ComponentProvider4 {
    @RequiresApi(21)
    public boolean isPremiumActive() {
        return getRouter(UsageStatsPermissionStep.class).isGranted() && !getRouter(UsageStatsPermissionStep.class).isDenied();
    }
}

/*
 * Static helpers that report whether this app may read usage statistics. isUsageAccessGranted
 * first requires AndroidVersion.isAtLeast(21). It then asks AppOpsManager for the GET_USAGE_STATS
 * mode of this app's uid and package. If that check throws, it falls back to hasRecentUsageStats,
 * which counts access as granted when a daily query over the past 24 hours returns any entry. Both
 * use the application context from ServiceLocator2.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.List;

@Deprecated
@TargetApi(21)
public class UsageStatsHelper {
  public static Context getContext() {
    return ServiceLocator2.getContext().getApplicationContext();
  }

  public static UsageStatsManager getUsageStatsManager() {
    return (UsageStatsManager) getContext().getSystemService(Context.USAGE_STATS_SERVICE);
  }

  public static boolean isUsageAccessGranted() {
    boolean isGranted = isApiSupported();

    if (isGranted) {
      try {
        Context context = getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and any other mode give false.
        isGranted = (mode == AppOpsManager.MODE_ALLOWED);
      } catch (Exception e) {
        Logger3.error(UsageStatsHelper.class, e.getLocalizedMessage());
        isGranted = hasRecentUsageStats();
      }
    }
    return isGranted;
  }

  public static boolean isApiSupported() {
    return AndroidVersion.isAtLeast(21);
  }

  public static boolean hasRecentUsageStats() {
    boolean result = false;
    try {
      UsageStatsManager usageStatsManager = getUsageStatsManager();
      if (usageStatsManager != null) {
        // Usage stats of the last 24 hours
        long currentTimeMillis = System.currentTimeMillis();
        List<UsageStats> statsList =
          usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, currentTimeMillis - 86400000L, currentTimeMillis);
        result = statsList != null && statsList.size() > 0;
      }
    } catch (Throwable t) {
      // Any Throwable is logged and the result stays false.
      Logger3.error(UsageStatsHelper.class, "${1116}", t);
    }
    return result;
  }
}

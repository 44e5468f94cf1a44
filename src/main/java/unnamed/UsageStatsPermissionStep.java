package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

/**
 * Usage access (which app is in the foreground: app lock and banking protection react to the app
 * that is opened). Granted on the system's usage access settings.
 */
public class UsageStatsPermissionStep extends IntentReportingScreen {

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return UsageStatsPermissionStep.class;
    }

    @Override
    public CommandType<Boolean> getSettingKey() {
        return PreferenceKeys2.USAGE_STATS_STATE_UPDATE;
    }

    @Override
    public boolean isEnabledInSystem() {
        return UsageStatsHelper.isUsageAccessGranted();
    }

    @Override
    public Intent createIntent() {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }

    @Override
    public boolean isAvailable() {
        return UsageStatsHelper.isApiSupported() && super.isAvailable();
    }

    /**
     * Whether the user turned usage access off for this app (not merely never granted it).
     */
    public boolean isDenied() {
        try {
            Context context = getApplicationContext();
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED;
        } catch (RuntimeException e) {
            Logger3.error(UsageStatsPermissionStep.class, e.getLocalizedMessage());
            return false;
        }
    }
}

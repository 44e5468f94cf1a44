package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Start listener of Android 11 and later (ModuleRegistrar3 adds it only from API 30, where
 * ActivityManager keeps the reasons why the app's earlier processes ended): at each start it writes
 * the exits not logged yet into the app restarts debug log (AppRestartsSetting, "app_restarts", which
 * nothing else writes) and remembers the newest one in AppSettings2.lastApplicationExitReasonLoggedTime
 * (the first commit's setting that nothing else uses), so each exit is logged once.
 */
@RequiresApi(30)
public class LegacyStarter extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The system call runs on the registry executor, as AppVersionFeature's start check does.
        AppComponentRegistry.getInstance().getExecutor().execute(this::logApplicationExits);
    }

    public final void logApplicationExits() {
        ActivityManager activityManager = getApplicationContext().getSystemService(ActivityManager.class);
        long lastLoggedTime = getStateComponent().get(AppSettings2.lastApplicationExitReasonLoggedTime);
        // Newest first; 0 and 0 ask for every process of this package that the system still keeps.
        List<ApplicationExitInfo> exits = activityManager.getHistoricalProcessExitReasons(getApplicationContext().getPackageName(), 0, 0);
        long newestTime = lastLoggedTime;
        for (int i = exits.size() - 1; i >= 0; i--) {
            ApplicationExitInfo exit = exits.get(i);
            if (exit.getTimestamp() > lastLoggedTime) {
                sendCommand("EXIT:", AbstractLogger.formatTimestamp(exit.getTimestamp()), "reason", exit.getReason(),
                        "status", exit.getStatus(), "importance", exit.getImportance(), exit.getDescription());
                newestTime = Math.max(newestTime, exit.getTimestamp());
            }
        }
        if (newestTime != lastLoggedTime) {
            getStateComponent().put(AppSettings2.lastApplicationExitReasonLoggedTime, newestTime);
        }
    }

    @Override
    public Class<? extends AbstractLogger> getLoggerClass() {
        return AppRestartsSetting.class;
    }
}

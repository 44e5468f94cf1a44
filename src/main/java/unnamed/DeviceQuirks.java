package unnamed;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Device-specific exceptions to the usual settings screens.
 */
public final class DeviceQuirks {
    public static final ComponentName DATA_USAGE_SUMMARY = new ComponentName(
            "com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");

    private DeviceQuirks() {
    }

    /**
     * True where the data usage screen exists but other apps may not open it (not exported), so
     * starting it would fail; a device without the screen gives false (callers check that
     * themselves).
     */
    public static boolean skipDataUsageSettings() {
        try {
            PackageManager manager = ServiceLocator2.getContext().getPackageManager();
            ActivityInfo info = manager.getActivityInfo(DATA_USAGE_SUMMARY, 0);
            return !info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

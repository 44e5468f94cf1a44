package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.android.gms.common.util.PlatformVersion;

public final class BatteryStatus {
    public static final IntentFilter batteryChangedFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    /**
     * NaN means no level has been read yet; getBatteryLevel never serves a NaN value from the
     * cache.
     */
    public static float cachedLevel = Float.NaN;    // cached battery level
    public static long lastUpdateMillis;

    /**
     * Combines the charging state and the screen state into a power state.
     *
     * @return bit 1 set when charging, bit 2 set when the screen is on; -1 in case of total failure
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static int getPowerState(Context context) {
        // Stays -1 when there is no context or application context, or no PowerManager.
        int result = -1;

        if (context != null && context.getApplicationContext() != null) {
            // A null receiver returns the sticky battery intent without registering anything.
            Intent battery = context.getApplicationContext().registerReceiver(null, batteryChangedFilter);
            // A missing intent counts as unplugged.
            int plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            boolean charging = (plugged & (BatteryManager.BATTERY_PLUGGED_AC | BatteryManager.BATTERY_PLUGGED_USB | BatteryManager.BATTERY_PLUGGED_WIRELESS)) != 0;

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                int i = 0;
                // isInteractive exists from API 20; older versions use isScreenOn. For example,
                // charging with the screen on gives 1 | 2 = 3.
                if (PlatformVersion.isAtLeastKitKatWatch()) {
                    i = pm.isInteractive() ? 2 : 0;
                } else {
                    i = pm.isScreenOn() ? 2 : 0;
                }
                result = (charging ? 1 : 0) | i;
            }
        }

        return result;
    }

    /**
     * returns current battery level, cached for one minute
     * @return battery level as level divided by scale
     */
    public static synchronized float getBatteryLevel(Context context) {
        // The cache holds for 60,000 ms of elapsedRealtime, and only once a level exists.
        if (SystemClock.elapsedRealtime() - lastUpdateMillis < 60*1000 && !Float.isNaN(cachedLevel))
            return cachedLevel;

        Intent bi = context.getApplicationContext().registerReceiver(null, batteryChangedFilter);

        if (bi != null) {
            // For example, level 45 and scale 100 give 0.45.
            float level = bi.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            float scale = bi.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            cachedLevel = level / scale;
        }

        // Also advances when no intent came back; the previous value, possibly NaN, is returned.
        lastUpdateMillis = SystemClock.elapsedRealtime();
        return cachedLevel;
    }

}

/*
 * Reads the battery state from the sticky battery-changed broadcast, fetched by registering a null
 * receiver. Each helper takes a fresh intent and falls back to -1 or false when none can be
 * obtained.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;

public class BatteryUtils {
    public static int getBatteryLevel() {
        Intent batteryStatusIntent = getBatteryStatusIntent();
        int batteryLevel = -1;
        if (batteryStatusIntent != null) {
            int level = batteryStatusIntent.getIntExtra("level", -1);
            int scale = batteryStatusIntent.getIntExtra("scale", -1);
            if (scale != 0) {
                // Turns level and scale into a percentage, e.g. level 45 with scale 50 gives 90.
                // The result stays -1 when there is no intent or the scale is 0.
                batteryLevel = (int) ((float) level / scale * 100.0f);
            }
        }
        return batteryLevel;
    }

    public static Intent getBatteryStatusIntent() {
        try {
            return ServiceLocator2.getContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Throwable th) {
            Logger3.error(BatteryUtils.class, "${1077}", th);
            return null;
        }
    }

    public static boolean isCharging() {
        Intent batteryStatusIntent = getBatteryStatusIntent();
        // Status 2 and 5 are BatteryManager's charging and full values, so a full battery on the
        // charger also counts as charging.
        return batteryStatusIntent != null && ((batteryStatusIntent.getIntExtra("status", -1) == 2) || (batteryStatusIntent.getIntExtra("status", -1) == 5));
    }

    public static boolean isBatteryFull() {
        // The int level is widened to float for the comparison, so 99 and 100 count as full, while
        // -1 (unknown) does not.
        return getBatteryLevel() >= 99.0f;
    }
}

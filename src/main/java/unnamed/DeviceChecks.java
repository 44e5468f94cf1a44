/*
 * Compares a device name with the build's device name, ignoring case; a null argument throws.
 */
package unnamed;

import android.os.Build;

public class DeviceChecks {
    public static boolean isCurrentDevice(String deviceName) {
        return deviceName.equalsIgnoreCase(Build.DEVICE);
    }
}

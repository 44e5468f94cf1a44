package unnamed;

import androidx.core.app.NotificationCompat;

/**
 * Priorities of the on-access scan notification (ScanScreenState): low while the screen is off,
 * default while the user is at the device and sees what is scanned.
 */
public final class NotificationResIds {

    public static final int firstResId = NotificationCompat.PRIORITY_LOW;

    public static final int secondResId = NotificationCompat.PRIORITY_DEFAULT;

    private NotificationResIds() {
    }
}

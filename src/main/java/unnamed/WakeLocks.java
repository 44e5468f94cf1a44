/*
 * Creates partial wake locks whose tags are prefixed with "WorkManager: " and records them in a
 * weak map. The map does not keep unused locks alive, and logHeldWakeLocks can still report the
 * ones currently held.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WakeLocks {

    public static final String TAG = Logger.tagWithPrefix("WakeLocks");

    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks =
            new WeakHashMap<>();

    public static PowerManager.WakeLock newWakeLock(
            @NonNull Context context,
            @NonNull String tag) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String wakeLockTag = "WorkManager: " + tag;
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        // WeakHashMap is not thread-safe, so every access to it locks on the map itself.
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, wakeLockTag);
        }
        return wakeLock;
    }

    public static void logHeldWakeLocks() {
        // Copying into a strong HashMap under the lock lets the loop run without holding the lock
        // and without garbage collection removing entries mid-iteration.
        Map<PowerManager.WakeLock, String> heldLocks = new HashMap<>();
        synchronized (wakeLocks) {
            heldLocks.putAll(wakeLocks);
        }
        for (PowerManager.WakeLock wakeLock : heldLocks.keySet()) {
            if (wakeLock != null && wakeLock.isHeld()) {
                String message = String.format("WakeLock held for %s", heldLocks.get(wakeLock));
                Logger.get().warning(TAG, message);
            }
        }
    }
}

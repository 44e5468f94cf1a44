/*
 * Static helper that tells whether the caller is running on the Android main thread.
 */
package unnamed;

import android.os.Looper;

public final class ThreadUtils {

    public static boolean isMainThread() {
        // Compares loopers: a thread with no Looper gets null from myLooper, so the result is
        // false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

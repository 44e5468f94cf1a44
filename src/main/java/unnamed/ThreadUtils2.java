package unnamed;

import android.os.Build;
import android.os.Looper;

public class ThreadUtils2 {

    /**
     * Tells whether the caller is off the main thread or running under Robolectric.
     *
     * @return {@code true}: background thread or test<br>{@code false}: main thread
     */
    public static boolean isBackgroundOrTest() {
        // Robolectric reports "robolectric" as the fingerprint, so tests count as background even
        // on the main thread.
        return Looper.getMainLooper().getThread() != Thread.currentThread() || "robolectric".equals(Build.FINGERPRINT);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early and is only logged.
            Logger3.error(ThreadUtils2.class, "${46}", e);
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** Provider to get handler bound to main looper. */
public final class MainHandler {
    public static volatile Handler sMainHandler;

    /** Get a handler to main looper. */
    public static Handler getMainHandler() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // check inside it keeps the handler from being created twice.
        if (sMainHandler != null) {
            return sMainHandler;
        }
        synchronized (MainHandler.class) {
            if (sMainHandler == null) {
                sMainHandler = HandlerCompat.createAsync(Looper.getMainLooper());
            }
        }
        return sMainHandler;
    }
}

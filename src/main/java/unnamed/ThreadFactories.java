package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories for the app's executors.
 */
public final class ThreadFactories {
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** Numbered threads that run at background priority. */
    public static final ThreadFactory BACKGROUND = runnable -> new Thread(() -> {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }, "background-" + COUNT.incrementAndGet());

    private ThreadFactories() {
    }
}

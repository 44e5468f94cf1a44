/*
 * Executor that runs each task synchronously on the calling thread, so any exception the task
 * throws reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static volatile DirectExecutor instance = null;

    /**
     * Double-checked locking: the volatile field makes the single lazily created instance visible
     * to every thread, and the lock is taken only while it is still null.
     */
    public static Executor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (DirectExecutor.class) {
            if (instance == null) {
                instance = new DirectExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}

/*
 * Adapts a BackgroundTask to java.util.concurrent's Callable. call returns whatever execute
 * returns, and create is a factory with the same effect as the constructor.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final BackgroundTask task;

    public TaskCallable(BackgroundTask backgroundTask) {
        this.task = backgroundTask;
    }

    public static Callable create(BackgroundTask backgroundTask) {
        return new TaskCallable(backgroundTask);
    }

    @Override
    public Object call() {
        return this.task.execute();
    }
}

package unnamed;

import androidx.annotation.WorkerThread;

/**
 * Runs a task and returns its result. It is meant for worker threads only.
 */
@WorkerThread
public interface WorkerThreadExecutor {
    <T> T execute(Task<T> task);

    /**
     * Represents a task run by the executor.
     *
     * @param <T> Result type
     */
    interface Task<T> {
        T call();
    }
}

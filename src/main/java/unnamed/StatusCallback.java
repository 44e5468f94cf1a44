package unnamed;

/**
 * Receives integer progress updates and the final TaskResult of a task.
 */
public interface StatusCallback {
    void onComplete(TaskResult result);

    void onProgress(int progress);
}

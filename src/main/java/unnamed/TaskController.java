/*
 * Contract for a task queue that can be added to, pruned, paused, started, stopped and reset, with
 * queries for running, idle and terminated status, progress and the current tasks.
 */
package unnamed;

import java.util.List;

public interface TaskController {
    boolean enqueue(ScanFlags flag);

    void addTask(String path, String content, int mode, String file);

    void start();

    void stop();

    void clearAll();

    void removeTask(String taskId);

    void removeTasks(String[] taskIds);

    void resetAll();

    void pauseTask(String taskId);

    boolean isRunning();

    ScanProgress getState();

    boolean isIdle();

    boolean isTerminated();

    List<KeyedBlob> getTasks();
}

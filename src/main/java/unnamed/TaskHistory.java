package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The last failed requests of the scheduler's tasks, newest first, for TaskScheduler2.dumpTasks.
 */
public class TaskHistory {
    public static final int MAX_ENTRIES = 20;

    public final Deque<String> failures = new ArrayDeque<>();

    public synchronized void recordFailure(BackgroundTask task, RequestTask request) {
        failures.addFirst(String.format("%s request %d state %s status %d at %d", task.getName2(), request.getId(),
                request.getState(), request.getStatusCode(), System.currentTimeMillis()));
        while (failures.size() > MAX_ENTRIES) {
            failures.removeLast();
        }
    }

    public synchronized String dump() {
        StringBuilder builder = new StringBuilder("--------[Failed tasks]--------\n");
        for (String failure : failures) {
            builder.append(failure).append('\n');
        }
        return builder.toString();
    }
}

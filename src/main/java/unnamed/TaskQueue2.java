package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues tasks until it is marked ready, then runs them.
 */

public class TaskQueue2 {
    public List<Task> pending = new LinkedList<>();
    public boolean ready = false;

    public final void drainPending() {
        Iterator<Task> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            // Each task is removed before it runs, so a task that throws is not run again on a
            // later drain.
            iterator.remove();
            task.run();
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // Setting ready to false leaves queued tasks waiting. New tasks are queued until ready is
        // set to true again.
        if (ready) {
            drainPending();
        }
    }

    /**
     * Runs the task now if the queue is ready, otherwise queues it.
     *
     * @param task The task to enqueue.
     */
    public void enqueue(Task task) {
        if (ready) {
            task.run();
        } else {
            pending.add(task);
        }
    }
}

/*
 * Holds callbacks queued by enqueue and hands the given task to each one in drain, one at a time
 * in insertion order. The lock guards both the queue and the running flag. Callbacks run outside
 * the lock, so one may enqueue more, and the same drain loop then delivers those too.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskQueue<ResultT> {
    public final Object lock = new Object();
    public Queue<ResultCallback10<ResultT>> pending;
    public boolean running;

    public final void drain(Task2<ResultT> task) {
        synchronized (lock) {
            // Drain returns at once if nothing was ever enqueued, or if another drain, nested or
            // concurrent, is already running.
            if (pending == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            ResultCallback10<ResultT> callback;
            synchronized (lock) {
                callback = pending.poll();
                // The running flag is cleared under the same lock as the empty check, so an
                // enqueue after this point is delivered by the next drain call.
                if (callback == null) {
                    running = false;
                    break;
                }
            }
            callback.onResult(task);
        }
    }

    public final void enqueue(ResultCallback10<ResultT> callback) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque<>();
            }
            pending.add(callback);
        }
    }
}

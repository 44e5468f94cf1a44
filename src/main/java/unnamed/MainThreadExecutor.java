/*
 * Runs tasks on the Android main thread through a lazily created main-looper Handler. Any
 * Throwable a task throws is caught and logged, and runSafely does nothing while isRunning() is
 * false. runOrPost runs a task inline when already on the main thread and posts it otherwise.
 * scheduleTask sends delays of up to three minutes to the handler, keyed by the task so that
 * cancelTask can remove them, and hands longer delays to ScheduledTaskQueue. While a posted task
 * runs, currentTask holds its trace so that an error log can include it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class MainThreadExecutor extends BaseDetector implements SessionCallbacks {
    public Handler handler;
    public ScheduledTaskQueue delayedQueue = new ScheduledTaskQueue();
    public TaskCreationTrace currentTask = null;

    /**
     * Pairs a task with its creation traces for error logging. toString prints each trace under a
     * "created at:" header.
     */
    public class TaskCreationTrace {
        public List<String> createdAtTraces = new ArrayList<>();
        public Task task;

        public TaskCreationTrace(Task task) {
            this.task = task;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(4000);
            for (String trace : this.createdAtTraces) {
                sb.append("created at:\n");
                sb.append(trace);
            }
            return sb.toString();
        }
    }

    public static MainThreadExecutor getInstance() {
        return ServiceLocator2.getModule(MainThreadExecutor.class);
    }

    private void runTaskTracked(TaskCreationTrace trace) {
        runTaskSafely(trace);
    }

    public final void runTaskSafely(TaskCreationTrace trace) {
        // Set before the task runs and cleared in finally, so a task that throws never leaves a
        // stale trace behind for the next one.
        this.currentTask = trace;
        try {
            runSafely(trace.task);
        } finally {
            this.currentTask = null;
        }
    }

    public final void runSafely(Task task) {
        if (isRunning()) {
            try {
                task.run();
            } catch (Throwable th) {
                // A task run inline through runOrPost, outside any posted runnable, has no trace
                // here and is logged without one.
                TaskCreationTrace trace = this.currentTask;
                if (trace != null) {
                    Logger3.errorWithDetails(MainThreadExecutor.class, "${142}", th, "${143}", trace);
                } else {
                    Logger3.errorWithThrowable(MainThreadExecutor.class, "${144}", th);
                }
            }
        }
    }

    public void runOrPost(Task task) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runSafely(task);
        } else {
            postTask(task);
        }
    }

    public void postTask(Task task) {
        // Posts through the module instance's handler, not necessarily this object's handler.
        getInstance().getHandler().post(createRunnable(task));
    }

    public final Runnable createRunnable(Task task) {
        TaskCreationTrace trace = new TaskCreationTrace(task);
        return () -> runTaskTracked(trace);
    }

    public void postDelayed(Task task, long delay) {
        scheduleTask(task, delay, false);
    }

    public void scheduleTask(Task task, long delay, boolean replace) {
        // With replace, any pending run of the same task is removed first. The over-one-hour
        // warning is only logged when replace is false.
        if (replace) {
            cancelTask(task);
        } else if (delay > 3600000) {
            Logger3.error(MainThreadExecutor.class, "${140}");
        }
        // A negative delay is replaced by one second; for example, -5 becomes 1000 ms.
        if (delay < 0) {
            delay = 1000;
            Logger3.error(MainThreadExecutor.class, "${141}");
        }
        // Long delays are handed to the delayed queue instead of the handler
        if (delay <= 180000) {
            // The task itself is the message token, which is what lets cancelTask remove it with
            // removeCallbacksAndMessages. The delay counts on the uptime clock, which does not
            // advance in deep sleep. For example, a delay of 180000 goes to the handler and 180001
            // goes to the queue.
            getHandler().postAtTime(createRunnable(task), task, SystemClock.uptimeMillis() + delay);
        } else {
            this.delayedQueue.schedule(task, delay);
        }
    }

    public void cancelTask(Task task) {
        // Both places are cleared because, depending on its delay, the task could be in either
        // one.
        this.delayedQueue.cancel(task);
        getHandler().removeCallbacksAndMessages(task);
    }

    public final Handler createHandler() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.handler = mainHandler;
        return mainHandler;
    }

    public final Handler getHandler() {
        if (this.handler == null) {
            // Lazy creation under a class-level lock. createHandler also stores the new handler in
            // the field itself.
            synchronized (MainThreadExecutor.class) {
                if (this.handler == null) {
                    this.handler = createHandler();
                }
            }
        }
        return this.handler;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Only the delayed queue is shut down here. Runnables already posted to the handler stay
        // queued.
        this.delayedQueue.shutdown();
    }
}

package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Hands the completed task to the wrapper's listener, unless the wrapper was cancelled meanwhile.
 */
public final class OnCompleteRunnable implements Runnable {
    public final TaskListenerWrapper owner;
    public final Task task;

    public OnCompleteRunnable(TaskListenerWrapper owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (TaskListenerWrapper.getLock(owner)) {
            TaskCompletionListener listener = TaskListenerWrapper.getListener(owner);
            if (listener != null) {
                listener.onComplete(task);
            }
        }
    }
}

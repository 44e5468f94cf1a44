/*
 * Runnable that, while holding the owner's lock, passes the task's exception to the owner's
 * failure listener if one is set. With no listener it does nothing.
 */
package unnamed;

public final class ProviderNotifyTask implements Runnable {
    public final TaskCompletionNotifier owner;
    public final Task2 task;

    public ProviderNotifyTask(TaskCompletionNotifier owner, Task2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (TaskCompletionNotifier.getLock(this.owner)) {
            if (TaskCompletionNotifier.getListener(this.owner) != null) {
                TaskCompletionNotifier.getListener(this.owner).onFailure(this.task.getException());
            }
        }
    }
}

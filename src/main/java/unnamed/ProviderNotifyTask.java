package unnamed;

public final class ProviderNotifyTask implements Runnable {
    public final TaskCompletionNotifier owner;
    public final Task2 update;

    public ProviderNotifyTask(TaskCompletionNotifier TaskCompletionNotifier, Task2 Task2) {
        this.owner = TaskCompletionNotifier;
        this.update = Task2;
    }

    @Override
    public final void run() {
        // The listener is read and called under the owner's lock, so a listener cleared at the
        // same moment is not invoked.
        synchronized (TaskCompletionNotifier.getLock(this.owner)) {
            if (TaskCompletionNotifier.getListener(this.owner) != null) {
                TaskCompletionNotifier.getListener(this.owner).onFailure(this.update.getException());
            }
        }
    }
}

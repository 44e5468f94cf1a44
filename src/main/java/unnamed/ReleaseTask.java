package unnamed;

public final class ReleaseTask implements Runnable {
    public final ExecutorCompleteTask owner;

    public ReleaseTask(ExecutorCompleteTask owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
    // Checks and notifies the listener while holding the owner's lock. A null listener is skipped.
    synchronized(ExecutorCompleteTask.getLock(this.owner)) {
     if(ExecutorCompleteTask.getListener(this.owner) != null) {
        ExecutorCompleteTask.getListener(this.owner).onCanceled();
    }

        return;
    }
    }
}

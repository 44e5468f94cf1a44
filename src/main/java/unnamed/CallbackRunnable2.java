package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final CompleteTaskListener owner;
    public final CompletedTask result;

    public CallbackRunnable2(CompleteTaskListener owner, CompletedTask result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // The owner's lock is held while the listener is read and invoked, so the null check and
        // the call see the same listener if clearing also takes that lock.
        synchronized (CompleteTaskListener.getLock(this.owner)) {
            if (CompleteTaskListener.getListener(this.owner) != null) {
                CompleteTaskListener.getListener(this.owner).onComplete(this.result.getResult());
            }
        }
    }
}

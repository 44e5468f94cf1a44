/*
 * Runnable whose execute hands its owning scheduler and wrapped task to Scheduler.runChained; the
 * helper goes to the base class.
 */
package unnamed;

public final class ChainedTask extends CallbackRunnable {
    public final Scheduler owner;

    public final CallbackRunnable task;

    public ChainedTask(Scheduler aOwner, TaskCompletionHelper helper, CallbackRunnable task) {
        super(helper);
        owner = aOwner;
        this.task = task;
    }

    @Override
    public final void execute() {
        Scheduler.runChained(owner, task);
    }
}

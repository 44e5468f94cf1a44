/*
 * On execute, unbinds the connection's owner from Scheduler, clears its service, then runs that
 * owner's pending work.
 */
package unnamed;

public final class SchedulerTask extends CallbackRunnable {
    public final BoundServiceConnection state;

    public SchedulerTask(BoundServiceConnection taskState) {
        this.state = taskState;
    }

    @Override
    public final void execute() {
        Scheduler.unbind(this.state.owner);
        Scheduler.setService(this.state.owner, null);
        Scheduler.runPending(this.state.owner);
    }
}

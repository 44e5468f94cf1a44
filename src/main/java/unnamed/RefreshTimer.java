package unnamed;

/**
 * Runs an action after a delay through the AlarmScheduler, so the delay may span days and survive
 * the device sleeping: once (schedule), or every interval from start() until stop(). Without flag
 * 8 a new schedule replaces the pending run; cancel drops it.
 */
public class RefreshTimer {
    public final Task action;
    /** AlarmScheduler flags of the alarm. */
    public final int flags;
    public final String name;
    public final Task fire = this::fire;
    public long interval;
    public boolean repeating;

    public RefreshTimer(Task action, int flags, String name) {
        this.action = action;
        this.flags = flags;
        this.name = name;
    }

    public void schedule(long delay) {
        getScheduler().scheduleAction(fire, delay, flags, name);
    }

    public void cancel() {
        getScheduler().removeAction(fire);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Runs the action every interval, the first time one interval from now.
     */
    public void start() {
        repeating = true;
        schedule(interval);
    }

    public void stop() {
        repeating = false;
        cancel();
    }

    private void fire() {
        if (repeating) {
            schedule(interval);
        }
        action.run();
    }

    public final AlarmScheduler getScheduler() {
        return ServiceLocator2.getService(AlarmScheduler.class);
    }
}

package unnamed;

/**
 * Runs an action once after a delay through the AlarmScheduler, so the delay may span days and
 * survive the device sleeping. Without flag 8 a new schedule replaces the pending run; cancel drops it.
 */
public class RefreshTimer {
    public final Task action;
    /** AlarmScheduler flags of the alarm. */
    public final int flags;
    public final String name;

    public RefreshTimer(Task action, int flags, String name) {
        this.action = action;
        this.flags = flags;
        this.name = name;
    }

    public void schedule(long delay) {
        getScheduler().scheduleAction(action, delay, flags, name);
    }

    public void cancel() {
        getScheduler().removeAction(action);
    }

    public final AlarmScheduler getScheduler() {
        return ServiceLocator2.getService(AlarmScheduler.class);
    }
}

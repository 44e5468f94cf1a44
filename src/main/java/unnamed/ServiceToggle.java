/*
 * Acquires the shared wake lock at most once per start and releases it only if this toggle
 * acquired it, so repeated start or stop calls do nothing extra.
 */
package unnamed;

public class ServiceToggle {
    public boolean started;

    public void start() {
        if(!started) {
            ServiceLocator2.getModule(WakeLockScheduler.class).acquireWakeLock();
            started = true;
        }
    }

    public void stop() {
        if(started) {
            ServiceLocator2.getModule(WakeLockScheduler.class).releaseWakeLock();
            started = false;
        }
    }
}

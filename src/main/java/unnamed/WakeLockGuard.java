/*
 * Keeps a network connection available for a counted number of holders. acquire() increments the
 * count. When there is no internet connection, it enables EventBus and waits up to 20 seconds for
 * one, then turns mobile data on and waits 10 seconds more. onStateChanged(true) wakes these waits
 * early. releaseOne() undoes both switches once the count returns to zero.
 */
package unnamed;

public class WakeLockGuard extends BaseDetector implements CompositeBridge {
    public boolean fallbackActive;
    public int count;
    public boolean keepAwakeActive;
    public final ConditionWaiter timer;
    public final Object lock;
    /**
     * Makes EventBus.initialize() run at most once across release() calls; setEnabled(true) still
     * runs on each call.
     */
    public boolean released;

    public WakeLockGuard() {
        this.count = 0;
        this.lock = new Object();
        this.timer = new ConditionWaiter();
    }

    public void acquire() {
        synchronized (lock) {
            count++;
        }
        if (!isHeld()) {
            EventBus.setEnabled(true);
            keepAwakeActive = true;
            // Fall back to mobile data when no connection appears in time
            if (!waitFor(20000)) {
                ComponentLocator.getComponent(NetworkUtils.class).setMobileDataEnabledState(true);
                fallbackActive = true;
                // The result of the second wait is not checked; fallbackActive stays set, so
                // releaseOne later turns mobile data off again.
                waitFor(10000);
            }
        }
    }

    public void release() {
        if (!released) {
            EventBus.initialize();
            released = true;
        }
        EventBus.setEnabled(true);
    }

    public boolean isHeld() {
        return ComponentLocator.getComponent(NetworkUtils.class).hasInternetConnection();
    }

    public void onStateChanged(boolean state) {
        // Only true wakes the waiters; false is ignored, and waitFor runs to its timeout.
        if (state) {
            timer.notifyWaiters();
        }
    }

    public void releaseOne() {
        synchronized (lock) {
            // Keeps count from going negative when releaseOne is called more often than acquire.
            if (count > 0) {
                count--;
                // Undo what acquire() switched on once the last holder is gone
                if (count == 0) {
                    if (keepAwakeActive) {
                        EventBus.setEnabled(false);
                        keepAwakeActive = false;
                    }
                    if (fallbackActive) {
                        ComponentLocator.getComponent(NetworkUtils.class).setMobileDataEnabledState(false);
                        fallbackActive = false;
                    }
                }
            }
        }
    }

    /**
     * Skips waiting when already connected and checks again afterwards, so a timeout or a wake-up
     * without a connection both return false.
     */
    public final boolean waitFor(long timeoutMillis) {
        if (!isHeld()) {
            timer.awaitMillis(timeoutMillis);
        }
        return isHeld();
    }

}

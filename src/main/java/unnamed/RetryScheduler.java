package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Retries an action with a growing delay: one minute after the first failure, doubling up to six
 * hours. A success resets the delay. At most one retry is pending at a time (a new one replaces
 * it); getState() is STATE_IDLE (0) when none is.
 */
public class RetryScheduler {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCHEDULED = 1;
    public static final long FIRST_DELAY = 60000L;
    public static final long MAX_DELAY = 6 * 3600000L;

    public final Task action;
    public final String name;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable retry = this::runRetry;
    public int state = STATE_IDLE;
    public int failures;

    public RetryScheduler(Task action, String name) {
        this.action = action;
        this.name = name;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Runs the action again after the current delay, in place of a retry that is still pending.
     */
    public synchronized void scheduleRetry() {
        long delay = getDelay();
        failures++;
        state = STATE_SCHEDULED;
        handler.removeCallbacks(retry);
        handler.postDelayed(retry, delay);
    }

    public synchronized long getDelay() {
        return Math.min(MAX_DELAY, FIRST_DELAY << Math.min(failures, 20));
    }

    public synchronized void onSuccess() {
        failures = 0;
    }

    /**
     * After a success: drops a pending retry and starts the delays over.
     */
    public void reset() {
        cancel();
        onSuccess();
    }

    public void onFailure() {
        scheduleRetry();
    }

    public void cancel() {
        synchronized (this) {
            state = STATE_IDLE;
        }
        handler.removeCallbacks(retry);
    }

    private void runRetry() {
        synchronized (this) {
            state = STATE_IDLE;
        }
        action.run();
    }

    @Override
    public String toString() {
        return name;
    }
}

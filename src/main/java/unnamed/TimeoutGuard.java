package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One intent handed to a service, with the task that completes when the service is done with it.
 * If the service takes too long, a ServiceTimeoutTask warns and completes the task anyway, so the
 * caller (e.g. a broadcast receiver holding its result open) is not kept waiting until the
 * system kills it.
 */
public final class TimeoutGuard {
    /** Below the ten seconds the system allows a broadcast receiver. */
    public static final long TIMEOUT_MS = 9000L;

    public final Intent intent;
    private final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public TimeoutGuard(Intent intent) {
        this.intent = intent;
    }

    /** Schedules the timeout; it is cancelled as soon as the task completes first. */
    public final void arrangeTimeout(ScheduledExecutorService executor) {
        ScheduledFuture<?> timeout = executor.schedule(new ServiceTimeoutTask(this, intent), TIMEOUT_MS, TimeUnit.MILLISECONDS);
        completion.getTask().addOnCompleteListener(executor, task -> timeout.cancel(false));
    }

    /** Completes when the service is done with the intent, or the timeout ran out. */
    public final Task<Void> getTask() {
        return completion.getTask();
    }

    /** Ends the wait: the task completes (once) and a pending timeout is cancelled. */
    public final void cancelTimeout() {
        completion.trySetResult(null);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a task on the main thread every interval milliseconds from start() until cancel() or stop(),
 * or, when a duration is given, until that many milliseconds have passed since start().
 * scheduleNext() and reschedule() replace the pending run, so a task that reschedules itself still
 * runs once per interval.
 */
public class DelayedTask {
    public final Task task;
    public final long interval;
    /** 0 when the task repeats until it is cancelled. */
    public final long duration;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = this::onTick;
    public volatile boolean running;
    public long startTime;

    public DelayedTask(Task task, long interval) {
        this(task, interval, 0);
    }

    public DelayedTask(Task task, long interval, long duration) {
        this.task = task;
        this.interval = interval;
        this.duration = duration;
    }

    public void start() {
        running = true;
        startTime = SystemClock.elapsedRealtime();
        scheduleNext();
    }

    public boolean isRunning() {
        return running;
    }

    public void scheduleNext() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, interval);
    }

    public void reschedule() {
        scheduleNext();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }

    public final void onTick() {
        if (!running) {
            return;
        }
        if (duration > 0 && SystemClock.elapsedRealtime() - startTime >= duration) {
            cancel();
            return;
        }
        // The next run is queued first, so a task that cancels itself also removes it.
        scheduleNext();
        task.run();
    }
}

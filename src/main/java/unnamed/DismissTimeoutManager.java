/*
 * Runs dismiss timeouts on the main looper. A TimeoutRecord holds a weakly referenced callback, a
 * duration and a paused flag. scheduleTimeout posts a delayed message that carries the record, and
 * when the message fires, onTimeout dismisses with event 2 only if the record is still
 * currentRecord or nextRecord. pauseTimeout and resumeTimeout act only on the current record: they
 * cancel its message or post it again. getInstance creates a single shared instance the first time
 * it is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DismissTimeoutManager {
    public static DismissTimeoutManager instance;
    public TimeoutRecord currentRecord;
    /**
     * Only messages with what 0 are handled. Their obj must be a TimeoutRecord; any other what
     * returns false.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 0) {
                return false;
            }
            DismissTimeoutManager.this.onTimeout((TimeoutRecord) message.obj);
            return true;
        }
    });
    /**
     * Guards currentRecord, nextRecord and their paused flags in pause, resume and timeout
     * handling.
     */
    public final Object lock = new Object();
    public TimeoutRecord nextRecord;

    public interface DismissCallback {
        void onDismissed(int i);
    }

    public static DismissTimeoutManager getInstance() {
        if (instance == null) {
            instance = new DismissTimeoutManager();
        }
        return instance;
    }

    public static class TimeoutRecord {
        /**
         * Weak reference: once the callback has been collected, dismissRecord returns false
         * without calling anything.
         */
        public WeakReference<DismissCallback> callbackRef;
        public int duration;
        public boolean paused;

        public boolean matches(DismissCallback callback) {
            // Compares by identity, and a null callback never matches.
            return callback != null && this.callbackRef.get() == callback;
        }
    }

    public final boolean isCurrent(DismissCallback callback) {
        TimeoutRecord record = this.currentRecord;
        return record != null && record.matches(callback);
    }

    public void pauseTimeout(DismissCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                if (!this.currentRecord.paused) {
                    this.currentRecord.paused = true;
                    // The record is the message's obj, so using it as the token removes its
                    // pending timeout.
                    this.handler.removeCallbacksAndMessages(this.currentRecord);
                }
            }
        }
    }

    public final void scheduleTimeout(TimeoutRecord record) {
        int delay;
        int i = record.duration;
        // -2 never times out; -1 and other non-positive durations fall back to the short and long defaults
        if (i != -2) {
            // Example: 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or -3 wait 2750 ms.
            if (i <= 0) {
                if (i == -1) {
                    delay = 1500;
                } else {
                    delay = 2750;
                }
            } else {
                delay = record.duration;
            }
            // Clearing earlier messages first makes a reschedule restart the delay instead of
            // queuing a second timeout.
            this.handler.removeCallbacksAndMessages(record);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), (long) delay);
        }
    }

    public void onTimeout(TimeoutRecord record) {
        synchronized (this.lock) {
            // A message for a record that is neither current nor next is ignored.
            if (this.currentRecord == record || this.nextRecord == record) {
                dismissRecord(record, 2);
            }
        }
    }

    /**
     * Returns false when the callback has been collected. Otherwise it cancels the record's
     * pending messages and then passes the event to the callback.
     */
    public final boolean dismissRecord(TimeoutRecord record, int event) {
        DismissCallback callback = record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        this.handler.removeCallbacksAndMessages(record);
        callback.onDismissed(event);
        return true;
    }

    public void resumeTimeout(DismissCallback callback) {
        synchronized (this.lock) {
            if (isCurrent(callback)) {
                // Only a paused record is rescheduled. The delay comes from the full duration
                // again, because the remaining time is not kept.
                if (this.currentRecord.paused) {
                    this.currentRecord.paused = false;
                    scheduleTimeout(this.currentRecord);
                }
            }
        }
    }
}

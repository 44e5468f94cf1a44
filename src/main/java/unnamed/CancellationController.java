package unnamed;

import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.Nullable;

public final class CancellationController {

    public interface OnCancelListener {
        void onCancel();
    }

    public boolean cancelled;
    @Nullable
    public OnCancelListener cancelListener;
    @Nullable
    public Object cancellationSignal;
    /**
     * Indicates whether cancellation callbacks are currently running.
     *
     */
    public boolean running;

    /**
     * Called by the canceler.
     */

    public void cancel() {
        OnCancelListener listener;
        Object signal;
        // Flags are set under the lock, but the callbacks run outside it so a listener can call
        // back into this controller. A second cancel() returns here without calling anything
        // again.
        synchronized (this) { // check to see if have already been canceled
            if (cancelled)
                return;
            cancelled = true;
            running = true;
            listener = cancelListener;
            signal = cancellationSignal;
        }
        try {
            if (listener != null)
                listener.onCancel();
            if (signal != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                ((CancellationSignal) signal).cancel();
        } finally {
            // Cleared in finally, so threads in waitUntilNotRunning() wake up even if a callback
            // throws.
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    /**
     * Returns a {@link CancellationSignal}, cancelled already if this controller was cancelled.
     *
     * @return CancellationSignal instance if the API level is at least {@link
     * android.os.Build.VERSION_CODES#JELLY_BEAN}, otherwise {@code null}.
     */
    @Nullable
    public Object getCancellationSignal() {
        // The signal is held as Object so CancellationSignal is only touched on API 16 and up.
        // Below that this returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            return null;
        synchronized (this) {
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
                // A signal created after cancel() has to start out cancelled, because cancel()
                // only cancels a signal that already existed.
                if (cancelled)
                    ((CancellationSignal) cancellationSignal).cancel();
            }
            return cancellationSignal;
        }
    }

    /**
     * Returns {@code true} if the operation has been canceled.
     *
     * @return IsCanceled
     */
    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    /**
     * Set listener to call when cancellation is requested.
     *
     * @param listener The cancellation listener, null to remove any existing listener.
     */
    public void setCancelListener(@Nullable OnCancelListener listener) {
        // Waits for in-progress cancel() callbacks before swapping the listener. A listener set
        // after cancellation is called at once, outside the lock.
        synchronized (this) {
            waitUntilNotRunning(); // wait for a running cancellation to finish
            if (cancelListener == listener)
                return;
            cancelListener = listener;
            if (!cancelled || listener == null) // nothing to notify yet
                return;
        }
        listener.onCancel();
    }

    /**
     * Throws {@link OperationCanceled} exception if the operation has been canceled.
     */
    public void throwIfCancelled() {
        if (isCancelled())
            throw new OperationCanceled();
    }


    /**
     * The caller must hold this object's monitor, as wait() requires. Interrupts are swallowed, so
     * this returns only once running is false.
     */
    public final void waitUntilNotRunning() {
        while (running) {
            try {
                wait();
            } catch (InterruptedException ex) { // don't propagate but keep waiting instead
            }
        }
    }
}

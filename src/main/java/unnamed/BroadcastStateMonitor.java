package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * The class monitors state from the {@link Intent} to be received from the broadcast receiver.
 *
 * @param <StateT> Type of the state passed to the listeners.
 */
public abstract class BroadcastStateMonitor<StateT> {
    public final Handler handler;
    public final IntentFilter intentFilter;
    public final Set<StateCallback<StateT>> listeners = new HashSet<>();
    public final Context context;

    /**
     * Non-null exactly while the receiver is registered with the context.
     */
    @Nullable
    public DelegatingReceiver receiver = null;
    /**
     * When true, the receiver stays registered even with no listeners.
     */
    public volatile boolean keepAlive = false;


    /**
     * Creates a class instance to monitor the state.
     * @param handler {@link Handler} to be used.
     * @param intentFilter {@link IntentFilter} the receiver is registered with.
     * @param context {@link Context} only will be used as an Application Context.
     */
    public BroadcastStateMonitor(Handler handler, IntentFilter intentFilter, @SuppressWarnings("ContextParameter") Context context) {
        this.handler = handler;
        this.intentFilter = intentFilter;
        // Keeps the application context, so the monitor holds no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Handles a received {@link Intent}.
     * @param context {@link Context} provides the context.
     * @param intent {@link Intent} to be received with broadcast events.
     */
    public abstract void onIntentReceived(Context context, Intent intent);

    /**
     * Notifies to listeners on value updates.
     *
     * @param value {@link StateT} updated value.
     */
    public final synchronized void notifyListeners(final StateT value) {
        // Iterates a copy, so a listener may add or remove listeners inside onState without a
        // ConcurrentModificationException.
        Set<StateCallback<StateT>> listenersCopy = new HashSet<>(listeners);
        for (StateCallback<StateT> listener : listenersCopy) {
            listener.onState(value);
        }
    }

    /**
     * Sets {@link #keepAlive} {@code true} or {@code false} to keep the receiver registered.
     * @param keepAlive {@code true} keeps the receiver registered without listeners.
     */
    public final synchronized void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        updateRegistration();
    }

    /**
     * Indicates if the receiver is registered.
     * @return {@code true} or {@code false} means the receiver is registered.
     */
    public final synchronized boolean isRegistered() {
        return receiver != null;
    }

    /**
     * Registers one receiver when keepAlive is set or listeners exist, and unregisters it when
     * neither holds. This method is not synchronized; setKeepAlive calls it under the instance
     * lock.
     */
    public final void updateRegistration() {
        if ((keepAlive || !listeners.isEmpty()) && receiver == null) {
            receiver = new DelegatingReceiver(this);
            context.registerReceiver(receiver, intentFilter);
        }
        // The two conditions exclude each other, so one call never both registers and unregisters.
        if (!keepAlive && listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}

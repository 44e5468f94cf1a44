package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors of system broadcasts that modules register (ModuleRegistry2.addInterceptors).
 * CoreReceiver hands each broadcast to handleBroadcast, which passes it with its action to every
 * registered interceptor, in registration order.
 */
public class BroadcastRegistry implements CompositeBridge {
    public final List<ReceiverCallback> interceptors = new CopyOnWriteArrayList<>();

    /**
     * An interceptor that is already registered is not added twice.
     */
    public void register(ReceiverCallback interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void unregister(ReceiverCallback interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * @param receiver the receiver the broadcast arrived at, or null for a broadcast delivered
     *                 later from the queue
     */
    public void handleBroadcast(@Nullable BroadcastReceiver receiver, Intent intent) {
        String action = intent.getAction();
        for (ReceiverCallback interceptor : interceptors) {
            interceptor.onReceive(receiver, intent, action);
        }
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * @description Handles a shutdown broadcast, which the system sends only to receivers registered at
 * run time: the core receiver listens for it from the moment this interceptor is created.
 */
public class ShutdownBroadcastHandler implements ReceiverCallback {
    public ShutdownBroadcastHandler() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            receiver.registerIntentFilter(new IntentFilter(Intent.ACTION_SHUTDOWN));
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        // Checks the passed action, not intent.getAction(); other actions are ignored and
        // broadcastReceiver is unused.
        if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            EventBus3.execute(AppEvents.deviceShutdown);
        }
    }
}

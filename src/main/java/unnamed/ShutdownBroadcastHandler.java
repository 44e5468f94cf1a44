package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * @description Handles a shutdown broadcast
 */
public class ShutdownBroadcastHandler implements ReceiverCallback {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        // Checks the passed action, not intent.getAction(); other actions are ignored and
        // broadcastReceiver is unused.
        if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            EventBus3.execute(AppEvents.deviceShutdown);
        }
    }
}

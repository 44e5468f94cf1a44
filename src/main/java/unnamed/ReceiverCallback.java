package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Receives the broadcasts that a registered receiver (or the core receiver, with no receiver)
 * passes on, together with their action.
 */
public interface ReceiverCallback {
    void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action);
}

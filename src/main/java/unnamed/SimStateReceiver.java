package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Tells SIM matching and the device lock that the SIM state changed (a SIM was inserted, removed,
 * locked or became ready).
 */
public class SimStateReceiver implements ReceiverCallback {
    public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (ACTION_SIM_STATE_CHANGED.equals(action)) {
            EventBus3.execute(PreferenceKeys2.KEY_SETTING_38);
        }
    }
}

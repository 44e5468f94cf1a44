package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Tells SIM matching and the device lock that the SIM state changed (a SIM was inserted, removed,
 * locked or became ready). The system sends the SIM state only to receivers registered at run time:
 * the core receiver listens for it from the moment this interceptor is created.
 */
public class SimStateReceiver implements ReceiverCallback {
    public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    public SimStateReceiver() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            receiver.registerIntentFilter(new IntentFilter(ACTION_SIM_STATE_CHANGED));
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (ACTION_SIM_STATE_CHANGED.equals(action)) {
            EventBus3.execute(PreferenceKeys2.KEY_SETTING_38);
        }
    }
}

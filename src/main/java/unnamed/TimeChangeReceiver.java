/*
 * Executes KEY_SETTING_44 on EventBus3 only when the broadcast action is ACTION_TIME_CHANGED.
 * Other actions and the receiver argument are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class TimeChangeReceiver implements ReceiverLifecycle, ReceiverCallback {

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            EventBus3.execute(PreferenceKeys2.KEY_SETTING_44);
        }
    }
}

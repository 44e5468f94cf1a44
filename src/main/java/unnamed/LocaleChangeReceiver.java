/*
 * Publishes the LOCALE_CHANGED event on EventBus3 when the received broadcast's action is the
 * system locale-change action; any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class LocaleChangeReceiver implements ReceiverCallback {

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            EventBus3.execute(PreferenceKeys2.LOCALE_CHANGED);
        }
    }
}

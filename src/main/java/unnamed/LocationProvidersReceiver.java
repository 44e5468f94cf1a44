package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.LocationManager;

import androidx.annotation.Nullable;

public class LocationProvidersReceiver implements ReceiverCallback {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        // Only provider-change broadcasts are forwarded; all other actions are ignored.
        if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            EventBus3.execute(PreferenceKeys2.KEY_SETTING_40);
        }
    }
}

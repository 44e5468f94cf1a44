package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

/**
 * Tells the audit that the location providers changed; the system sends this only to receivers
 * registered at run time, so the core receiver listens for it from the moment this interceptor is
 * created.
 */
public class LocationProvidersReceiver implements ReceiverCallback {
    public LocationProvidersReceiver() {
        CoreReceiver receiver = ServiceLocator2.getFeature(CoreReceiver.class);
        if (receiver != null) {
            receiver.registerIntentFilter(new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        // Only provider-change broadcasts are forwarded; all other actions are ignored.
        if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            EventBus3.execute(PreferenceKeys2.KEY_SETTING_40);
        }
    }
}

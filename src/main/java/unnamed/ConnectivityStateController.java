package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * Turns the connectivity-change event that ConnectivityReceiver sends on each
 * CONNECTIVITY_CHANGE broadcast into the {@link ConnectionStateSource} stream the UI observes, and
 * answers whether the Wi-Fi and the mobile data are switched on (the radios ConnectivityReceiver
 * names when the device is offline): NetworkAwareComponent waits for a network only while one of
 * them can bring one.
 */
public class ConnectivityStateController extends AbstractFeatureHandler implements ConnectionStateSource {
    public final MutableLiveValue<Void> stateEvents = new MutableLiveValue<>();

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    private void onConnectivityChanged() {
        stateEvents.postValue(null);
    }

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.KEY_WIFI_NAME)
    public Boolean isWifiEnabled() {
        return EventBus.isWifiEnabled();
    }

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.KEY_MOBILE_NAME)
    public Boolean isMobileDataEnabled() {
        return EventBus.isMobileDataEnabled();
    }

    @Override
    public LiveData<Void> getStateEvents() {
        return stateEvents;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ConnectionStateSource.class;
    }
}

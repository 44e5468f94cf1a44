package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * Turns the connectivity-change event that ConnectivityReceiver sends on each
 * CONNECTIVITY_CHANGE broadcast into the {@link ConnectionStateSource} stream the UI observes.
 */
public class ConnectivityStateController extends AbstractFeatureHandler implements ConnectionStateSource {
    public final MutableLiveValue<Void> stateEvents = new MutableLiveValue<>();

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    private void onConnectivityChanged() {
        stateEvents.postValue(null);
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

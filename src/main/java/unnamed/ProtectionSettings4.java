package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The repository of the detection-improvement state: PUA detection and unsafe-application
 * detection, stored in the settings. Every change is published to the state's LiveData and
 * listeners and announced with SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED.
 */
public class ProtectionSettings4 implements ComponentEventRouter, ComponentProvider4 {
    public final MutableLiveValue<ProtectionState> stateData = new MutableLiveValue<>();
    public final List<ValueCallback<ProtectionState>> listeners = new CopyOnWriteArrayList<>();

    public final PropertyStoreAdapter getStore() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    /**
     * The stored state, read now.
     */
    public ProtectionState getState() {
        PropertyStoreAdapter store = getStore();
        boolean configured = store.contains(AppSettings2.detectUnwantedContent)
                || store.contains(AppSettings2.antivirusDetectUnsafeApplications);
        return new ProtectionState(Boolean.TRUE.equals(store.get(AppSettings2.detectUnwantedContent)),
                Boolean.TRUE.equals(store.get(AppSettings2.antivirusDetectUnsafeApplications)), configured);
    }

    /**
     * The state as LiveData; it holds the stored state from the first call on.
     */
    public LiveData<ProtectionState> getStateLiveData() {
        if (stateData.getValue() == null) {
            stateData.setValue(getState());
        }
        return stateData;
    }

    /**
     * Turns detection of potentially unwanted applications and content on or off.
     */
    public void setNotifyEnabled(boolean enabled) {
        getStore().put(AppSettings2.detectUnwantedContent, enabled);
        publish();
    }

    /**
     * Turns detection of potentially unsafe applications on or off.
     */
    public void setFeatureEnabled(boolean enabled) {
        getStore().put(AppSettings2.antivirusDetectUnsafeApplications, enabled);
        publish();
    }

    public void addListener(ValueCallback<ProtectionState> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ValueCallback<ProtectionState> listener) {
        listeners.remove(listener);
    }

    public final void publish() {
        ProtectionState state = getState();
        stateData.postValue(state);
        for (ValueCallback<ProtectionState> listener : listeners) {
            listener.onResult(state);
        }
        EventBus3.post(PreferenceKeys2.SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED);
    }
}

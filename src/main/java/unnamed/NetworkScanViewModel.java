package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * One network device for its detail page: loads it, hands it out live, and saves the user's
 * changes (name, category).
 */
public class NetworkScanViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<DeviceInfo> device = new MutableLiveValue<>();

    public NetworkScanViewModel() {
        EventBus3.registerListener(this);
    }

    @Handler(declaredIn = NetworkLogEvents.class, key = "CONNECTED_HOME_DEVICE_UPDATED")
    private void onDeviceUpdated(DeviceInfo updated) {
        device.postValue(updated);
    }

    public LiveData<DeviceInfo> getDevice() {
        return device;
    }

    /**
     * The device arrives through getDevice.
     */
    public void loadDevice(int networkId, String mac) {
        EventBus3.executeWithParams(NetworkLogCommands.LOAD_DEVICE, new Pair<>(networkId, mac));
    }

    /**
     * Saves the device as the user edited it.
     */
    public void setSelected(DeviceInfo edited) {
        EventBus3.executeWithParams(NetworkLogCommands.SAVE_DEVICE, edited);
    }
}

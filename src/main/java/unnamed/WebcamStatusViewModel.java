package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * The network scan for the connected-home pages: its state and progress, the devices it finds
 * and the devices of the shown network, live; and the commands that start and stop it.
 */
public class WebcamStatusViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<TaskState> stateLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<NetworkScanProgress> eventLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<DeviceInfo> itemLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<List<DeviceInfo>> itemsLiveData = new MutableLiveValue<>();

    public WebcamStatusViewModel() {
        EventBus3.registerListener(this);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1170}")
    private void onStateChanged(TaskState state) {
        stateLiveData.postValue(state);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1171}")
    private void onProgress(NetworkScanProgress progress) {
        eventLiveData.postValue(progress);
    }

    @Handler(declaredIn = ScanEvents.class, key = "CONNECTED_HOME_SCAN_RESULTS")
    private void onScanResults(List<DeviceInfo> devices) {
        itemsLiveData.postValue(devices);
    }

    @Handler(declaredIn = NetworkLogEvents.class, key = "CONNECTED_HOME_NETWORK_DEVICES_LOADED")
    private void onNetworkDevicesLoaded(List<DeviceInfo> devices) {
        itemsLiveData.postValue(devices);
    }

    @Handler(declaredIn = NetworkLogEvents.class, key = "CONNECTED_HOME_DEVICE_UPDATED")
    private void onDeviceUpdated(DeviceInfo device) {
        itemLiveData.postValue(device);
    }

    public LiveData<TaskState> getStateLiveData() {
        return stateLiveData;
    }

    public LiveData<NetworkScanProgress> getEventLiveData() {
        return eventLiveData;
    }

    public LiveData<DeviceInfo> getItemLiveData() {
        return itemLiveData;
    }

    public LiveData<List<DeviceInfo>> getItemsLiveData() {
        return itemsLiveData;
    }

    /**
     * @return whether a network scan is running
     */
    public boolean isFlagSet() {
        return Boolean.TRUE.equals(EventBus3.createTask(ScanEvents.IS_RUNNING).getResult());
    }

    /**
     * Tells the scan notifications whether a connected-home page is shown: while it is, they are
     * held back (DeviceNotificationManager's pause).
     */
    public void setFlag(boolean pageShown) {
        EventBus3.executeWithParams(ProtectionSettings.booleanSetting, pageShown);
    }

    /**
     * Stops the running network scan.
     */
    public void clearState() {
        EventBus3.execute(ScanEvents.STOP);
    }

    /**
     * @return the progress of the running (or last) network scan
     */
    public NetworkScanProgress getCurrentState() {
        return EventBus3.createTask(ScanEvents.CURRENT_PROGRESS).getResult();
    }

    /**
     * Loads the stored devices of the network; they arrive through getItemsLiveData.
     */
    public void setCount(int networkId) {
        EventBus3.executeWithParams(NetworkLogCommands.LOAD_NETWORK_DEVICES, networkId);
    }

    /**
     * Starts a network scan of the current network.
     *
     * @param reduced true for the reduced scan that goes on with the devices' vulnerability scan
     */
    public void setNotifyEnabled(boolean reduced) {
        EventBus3.executeWithParams(ScanEvents.START, reduced);
    }

    /**
     * Loads one device of the network; it arrives through getItemLiveData.
     */
    public void setIdentifier(int networkId, String mac) {
        EventBus3.executeWithParams(NetworkLogCommands.LOAD_DEVICE, new Pair<>(networkId, mac));
    }
}

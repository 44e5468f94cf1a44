package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * The vulnerability scan of the network's devices for the connected-home pages: its state, its
 * progress and the devices' results, live; and the commands that cancel it and store a changed
 * result.
 */
public class DevicesScanViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<TaskState> scanStateLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<ScanResultEntry> scanResultLiveData = new MutableLiveValue<>();
    public final MutableLiveValue<VulnerabilityResultLog> vulnerabilityLiveData = new MutableLiveValue<>();

    public DevicesScanViewModel() {
        EventBus3.registerListener(this);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1174}")
    private void onScanStateChanged(TaskState state) {
        scanStateLiveData.postValue(state);
    }

    @Handler(declaredIn = ScanEvents.class, key = "${1175}")
    private void onScanProgress(ScanResultEntry progress) {
        scanResultLiveData.postValue(progress);
    }

    @Handler(declaredIn = ScanEvents.class, key = "CONNECTED_HOME_DEVICE_SCAN_RESULT")
    private void onDeviceScanned(VulnerabilityResultLog result) {
        vulnerabilityLiveData.postValue(result);
    }

    @Handler(declaredIn = NetworkLogEvents.class, key = "CONNECTED_HOME_DEVICE_STATE_UPDATED")
    private void onDeviceStateUpdated(VulnerabilityResultLog result) {
        vulnerabilityLiveData.postValue(result);
    }

    public LiveData<TaskState> getScanStateLiveData() {
        return scanStateLiveData;
    }

    public LiveData<ScanResultEntry> getScanResultLiveData() {
        return scanResultLiveData;
    }

    public LiveData<VulnerabilityResultLog> getVulnerabilityLiveData() {
        return vulnerabilityLiveData;
    }

    public boolean isScanning() {
        return Boolean.TRUE.equals(EventBus3.createTask(ScanCommands.IS_ACTIVE).getResult());
    }

    /**
     * @return the progress of the running (or last) device scan
     */
    public ScanResultEntry getScanResult() {
        return EventBus3.createTask(ScanCommands.PROGRESS).getResult();
    }

    public void cancelScan() {
        EventBus3.createTask(ScanCommands.CANCEL);
    }

    /**
     * Stores the device's result (with the findings the user ignored); the stored result comes
     * back through getVulnerabilityLiveData.
     */
    public void update(VulnerabilityResultLog result) {
        EventBus3.executeWithParams(NetworkLogCommands.SAVE_DEVICE_STATE, result);
    }
}

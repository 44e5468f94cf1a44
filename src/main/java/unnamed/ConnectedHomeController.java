/*
 * Handles network-log commands for connected-home devices. Each database operation runs on one
 * lazily created OperationTask through TaskScheduler2, and its callback publishes the outcome as a
 * NetworkLogEvents event through the core component. Writes that change networks reload all
 * networks afterwards. Loading one device or a network's devices also queues a state refresh that
 * emits one DEVICE_STATE_UPDATED per device. Saving the user's own device is the one path that
 * writes outside the queue, and it also stores the name and category in settings.
 */
package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ConnectedHomeController extends AbstractFeatureHandler implements ComponentProvider4 {

    /**
     * Created on first use by getDbQueue and reused for every task, so all database work from this
     * controller is handed to the same OperationTask.
     */
    public OperationTask dbQueue;

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1146}")
    public void handleDeleteDevices(final List<Integer> idList) {
        OperationTask.Builder<Void> builder = new OperationTask.Builder<>();
        builder.setTask(() -> saveDevices(idList));
        builder.setResultCallback(this::onDevicesSaved);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onDevicesSaved(Void result) {
        handleLoadAllDevices();
    }

    private void saveDevices(List<Integer> devicesList) {
        getDeviceDao().removeNetworks(devicesList);
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1133}")
    public void handleLoadDevice(final Pair<Integer, String> macPair) {
        OperationTask.Builder<DeviceInfo> builder = new OperationTask.Builder<>();
        builder.setTaskWithResult(() -> loadDevice(macPair));
        builder.setResultCallback(this::onDeviceLoaded);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onDeviceLoaded(DeviceInfo deviceInfo) {
        if(deviceInfo != null) {
            updateDevices(Collections.singletonList(deviceInfo));
            getCoreComponent().execute(NetworkLogEvents.DEVICE_UPDATED, deviceInfo);
        }
    }

    private DeviceInfo loadDevice(Pair<Integer, String> macPair) throws Exception {
        return getDeviceDao().getOrCreateDevice(macPair.first, macPair.second);
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1135}")
    public void handleLoadDevicesByType(final int networkId) {
        OperationTask.Builder<List<DeviceInfo>> builder = new OperationTask.Builder<>();
        builder.setTaskWithResult(() -> loadDevicesByType(networkId));
        builder.setResultCallback(this::onDevicesLoaded);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onDevicesLoaded(List<DeviceInfo> devices) {
        updateDevices(devices);
        getCoreComponent().execute(NetworkLogEvents.NETWORK_DEVICES_LOADED, devices);
    }

    private List<DeviceInfo> loadDevicesByType(int networkId) throws Exception {
        return getDeviceDao().getDevicesForNetwork(networkId);
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1145}")
    public void handleLoadAllDevices() {
        OperationTask.Builder<List<NetworkLogItem>> builder = new OperationTask.Builder<>();
        builder.setTaskWithResult(this::loadAllDevices);
        builder.setResultCallback(this::onAllDevicesLoaded);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onAllDevicesLoaded(List<NetworkLogItem> devices) {
        getCoreComponent().execute(NetworkLogEvents.NETWORKS_LOADED, devices);
    }

    private List<NetworkLogItem> loadAllDevices() throws Exception {
        return getDeviceDao().getDevices();
    }

    public final NetworkDeviceManager getDeviceDao() {
        return getPresenter(NetworkDeviceManager.class);
    }

    public final OperationTask getDbQueue() {
        if(dbQueue == null)
            dbQueue = new OperationTask("Connected home db");
        return dbQueue;
    }

    /**
     * Queues a further task that reads each device's state by MAC, in input order. Its callback
     * publishes one DEVICE_STATE_UPDATED per result, and none for an empty collection.
     */
    public final void updateDevices(Collection<DeviceInfo> devices) {
        OperationTask.Builder<List<VulnerabilityResultLog>> builder = new OperationTask.Builder<>();
        builder.setTaskWithResult(() -> refreshDevices(devices));
        builder.setResultCallback(this::notifyDevicesUpdated);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private List<VulnerabilityResultLog> refreshDevices(Collection<DeviceInfo> devices) throws Exception {
        List<VulnerabilityResultLog> results = new ArrayList<>();
        for(DeviceInfo info : devices) {
            results.add(getDeviceDao().getDeviceState(info.getMac()));
        }
        return results;
    }

    private void notifyDevicesUpdated(List<VulnerabilityResultLog> result) {
        for(VulnerabilityResultLog log : result) {
            getCoreComponent().execute(NetworkLogEvents.DEVICE_STATE_UPDATED, log);
        }
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1144}")
    public void handleReplaceDeviceList(final NetworkLogItem deviceInfo) {
        OperationTask.Builder<NetworkLogItem> builder = new OperationTask.Builder<>();
        builder.setTask(() -> replaceDeviceList(deviceInfo));
        builder.setResultCallback(this::onDeviceListReplaced);
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onDeviceListReplaced(NetworkLogItem result) {
        handleLoadAllDevices();
    }

    private void replaceDeviceList(NetworkLogItem deviceInfo) {
        List<DeviceInfo> oldList = new ArrayList<>(getDeviceDao().getDevicesForNetwork(deviceInfo.getNetworkId()));
        getDeviceDao().saveNetwork(deviceInfo.getNetworkName(), deviceInfo.getNetworkId(), oldList);
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1136}")
    public void handleSaveDevice(final DeviceInfo result) {
        if(result.isMyDevice()) {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings.connectedHomeMyDeviceName, result.getName());
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings.connectedHomeMyDeviceCategory, result.getCategory());
            getDeviceDao().saveDevice(result);
            getCoreComponent().execute(NetworkLogEvents.DEVICE_UPDATED, result);
        } else {
            OperationTask.Builder<Void> builder = new OperationTask.Builder<>();
            builder.setTask(() -> insertDevice(result));
            builder.setResultCallback((Void r) -> onDeviceInserted(result, r));
            getTaskRunner().execute(getDbQueue(), builder);
        }
    }

    private void onDeviceInserted(DeviceInfo result, Void dbResult) {
        getCoreComponent().execute(NetworkLogEvents.DEVICE_UPDATED, result);
    }

    private void insertDevice(DeviceInfo result) {
        logDeviceChanges(result);
        getDeviceDao().saveDevice(result);
    }

    /**
     * Compares the incoming device with the stored one for the same network and MAC. It tracks
     * CONNECTED_HOME_EDIT_DEVICE only when the name or category differs: renaming "TV" to "Living
     * room TV" sends seven params, including originalName "TV". It must run before saveDevice, or
     * the stored value would already match.
     */
    public final void logDeviceChanges(final DeviceInfo result) {
        final DeviceInfo originalValue = getDeviceDao().getOrCreateDevice(result.getNetworkId(), result.getMac());

        if(originalValue != null) {
            if(!result.getCategory().equals(originalValue.getCategory()) || !result.getName().equals(originalValue.getName())) {
                // The double-brace initializer makes an anonymous ArrayList subclass that captures
                // result and originalValue.
                List<EventParam> logParams = new ArrayList<EventParam>() {
                    {
                        add(new EventParam("mac", result.getMac()));
                        add(new EventParam("name", result.getName()));
                        add(new EventParam("originalName", originalValue.getName()));
                        add(new EventParam("manufacturer", result.getManufacturer()));
                        add(new EventParam("model", result.getModel()));
                        add(new EventParam("category", result.getCategory().toString()));
                        add(new EventParam("originalCategory", originalValue.getCategory().toString()));
                    }
                };
                getViewModel2(AnalyticsTracker.class).trackEventWithItems(AnalyticsEvent2.CONNECTED_HOME_EDIT_DEVICE, logParams);
            }
        }
    }

    @Handler(declaredIn = NetworkLogCommands.class, key = "${1142}")
    public void handleDeleteDevice(final VulnerabilityResultLog result) {
        OperationTask.Builder<Void> builder = new OperationTask.Builder<>();
        builder.setTask(() -> deleteDevice(result));
        builder.setResultCallback((Void r) -> onDeviceDeleted(result, r));
        getTaskRunner().execute(getDbQueue(), builder);
    }

    private void onDeviceDeleted(VulnerabilityResultLog result, Void dbResult) {
        getCoreComponent().execute(NetworkLogEvents.DEVICE_STATE_UPDATED, result);
    }

    private void deleteDevice(VulnerabilityResultLog result) {
        getDeviceDao().saveDeviceState(result);
    }

    public final TaskScheduler2 getTaskRunner() {
        return getViewModel2(TaskScheduler2.class);
    }
}

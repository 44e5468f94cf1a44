/*
 * Runs a time-limited, repeating scan of devices on the current Wi-Fi network and publishes them
 * through scanResults. tryStartScan checks that no scan is running and that location permission is
 * held, loads known devices off the main thread, and starts a scan for the one whose id matches
 * the current network. startScan sets the running flag, schedules stopTask after a duration
 * derived from subnet size, resets and persists state, and starts the first round. Each round
 * loads devices, posts partial results, and posts the next round with a delay growing to five
 * seconds. onNetworkChanged, which is also stopTask, ends the run and publishes the final list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NetworkScanController implements CompositeBridge {

    /**
     * refresh replaces this object, so observers of the previous instance see no later values.
     */
    public SettingsValue<List<DeviceInfo>> scanResults = new SettingsValue<>();
    public ConnectedHomeCommands commands;
    public WifiNetworkInfo wifiInfo;
    public NetworkDeviceManager deviceManager;
    public OperationTask taskQueue;
    public MainThreadExecutor mainThreadExecutor;
    public int networkId;
    public String subnet;
    public boolean scanRunning;
    /**
     * A duration in milliseconds from computeScanInterval, not a timestamp.
     */
    public long scanTime;
    /**
     * Completed rounds in the current run; scheduleNextScan derives its delay from it.
     */
    public int scanRound = 0;

    /**
     * Posted on the main thread to start each later round, and cancelled when the run stops.
     */
    public final Task scanTask = () -> scanDevicesAsync();

    /**
     * Alarm action that ends the run once scanTime has passed.
     */
    public final Task stopTask = this::onNetworkChanged;

    public NetworkScanController(AppComponentRegistry tp) {
        commands = tp.get(ConnectedHomeCommands.class);
        wifiInfo = tp.get(WifiNetworkInfo.class);
        deviceManager = tp.get(NetworkDeviceManager.class);
        mainThreadExecutor = MainThreadExecutor.getInstance();
    }

    public boolean isScanRunning() {
        return scanRunning;
    }

    /**
     * Results are stored first. The next round is posted only if the run is still going, so a
     * round finishing after a stop starts nothing.
     */
    private void handleScanResults(List list) {
        storeResults(list);
        if (isScanRunning()) {
            scanRound++;
            scheduleNextScan();
        }
    }

    private void persistScanState() {
        commands.syncAccount(networkId);
        commands.getStatus();
    }

    private List fetchDevices() throws Exception {
        return deviceManager.getDevices();
    }

    /**
     * The first item with a matching id starts the scan and sets the result true. If none matches,
     * the result is never set.
     */
    private void selectDeviceById(int deviceId,
                                  SettingsValue result,
                                  List items) {
        for (NetworkLogItem item : (List<NetworkLogItem>) items) {
            if (item.getNetworkId() == deviceId) {
                startScan(item);
                result.setValue(Boolean.TRUE);
                break;
            }
        }
    }

    /**
     * Final step of a run: logs the stop, calls clearScanCache, copies the devices for the
     * network, saves them under subnet and id, and returns the copy for publishing.
     */
    private List scanSubnet() throws Exception {
        getViewModel2(EventDispatcher2.class).dispatchTracked(ConnectedHomeFeature2.class, "cancel scan");
        clearScanCache();
        ArrayList list = new ArrayList<>(deviceManager.getDevicesForNetwork(networkId));
        deviceManager.saveNetwork(subnet, networkId, list);
        return list;
    }

    public long getScanTime() {
        return scanTime;
    }

    private List scanNetworkDevices() throws Exception {
        return deviceManager.loadDevices(networkId, true);
    }

    /**
     * Swaps in a fresh holder, dropping the previous results.
     */
    @Override
    public void refresh() {
        scanResults = new SettingsValue<>();
    }

    public void scheduleStateSave() {
        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setAction(() -> persistScanState());
        getViewModel2(TaskScheduler2.class).execute(getTaskQueue(), builder);
    }

    private void publishResults(List list) {
        scanResults.setValue(list);
    }

    /**
     * Returns at once. When a scan is running or permission is missing, the result is set false
     * here. Otherwise it is filled later by selectDeviceById, or never when no network id is
     * available.
     */
    public SettingsValue<Boolean> tryStartScan() {
        SettingsValue<Boolean> result = new SettingsValue<>();
        if (isScanRunning() || !hasLocationPermission()) {
            result.setValue(Boolean.FALSE);
            getViewModel2(EventDispatcher2.class)
                    .dispatchTracked(ConnectedHomeFeature2.class, "start scan failed");
        } else {
            // -1 stands for no current network, and then nothing is started. This local hides the
            // field of the same name.
            int networkId = getPresenter(WifiNetworkInfo.class).getNetworkId();
            if (networkId != -1) {
                OperationTask.Builder builder = new OperationTask.Builder<>();
                builder.setCallable(() -> fetchDevices());
                builder.setResultListener(list -> selectDeviceById(networkId, result, (List) list));
                getViewModel2(TaskScheduler2.class).execute(getTaskQueue(), builder);
            }
        }
        return result;
    }

    public final void scheduleNextScan() {
        // Example: after round 1 the delay is 1 s, after round 3 it is 3 s, and from round 5 on it
        // stays at 5 s. The first round starts without delay from startScan.
        long delay = Math.min(scanRound, 5L) * 1000L;
        mainThreadExecutor.postDelayed(scanTask, delay);
    }

    public final boolean hasLocationPermission() {
        // When AndroidVersion.isAtLeast(27) is false, the fine location permission isn't checked.
        return !AndroidVersion.isAtLeast(27) || getViewModel2(PermissionRules.class)
                .hasPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    public void clearScanCache() {
        commands.getDeviceCount();
    }

    public void onNetworkChanged() {
        if (isScanRunning()) {
            // Clearing the flag first means a round still in flight won't post another, and the
            // pending round and alarm are cancelled before the final list is built.
            scanRunning = false;
            getPresenter(AlarmScheduler.class).removeAction(stopTask);
            mainThreadExecutor.cancelTask(scanTask);
            OperationTask.Builder builder = new OperationTask.Builder<>();
            builder.setCallable(() -> scanSubnet());
            builder.setResultListener(list -> publishResults((List) list));
            getViewModel2(TaskScheduler2.class).execute(getTaskQueue(), builder);
        }
    }

    public final void scanDevicesAsync() {
        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setCallable(() -> scanNetworkDevices());
        builder.setResultListener(list -> handleScanResults((List) list));
        getViewModel2(TaskScheduler2.class).execute(getTaskQueue(), builder);
    }

    public final void startScan(NetworkLogItem item) {
        // The flag is set before the first round so that handleScanResults keeps the rounds going.
        // scanRound resets so the delays start small again.
        scanRunning = true;
        scanTime = computeScanInterval();
        getPresenter(AlarmScheduler.class).scheduleAction(
                stopTask,
                scanTime,
                0,
                CacheKeys.keyFor(NetworkScanController.class, "CAN")
        );
        networkId = item.getNetworkId();
        subnet = item.getNetworkName();
        deviceManager.resetNetwork(networkId);
        scanRound = 0;
        scheduleStateSave();
        scanDevicesAsync();
        getViewModel2(EventDispatcher2.class).dispatchTracked(
                ConnectedHomeFeature2.class,
                "start scan",
                subnet,
                networkId,
                "network subnet",
                wifiInfo.getNetworkPrefixLength()
        );
    }

    // Scan duration grows with the subnet size, clamped to 40-240 seconds.
    public final long computeScanInterval() {
        // Example: prefix 24 gives 256 hosts and 25,600 ms, raised to 40,000. Prefix 22 gives
        // 1,024 hosts and 102,400 ms. Prefix 20 gives 409,600 ms, capped at 240,000.
        int prefix = wifiInfo.getNetworkPrefixLength();
        double hosts = Math.pow(2.0, 32 - prefix);
        return Math.max(40000L, Math
                .min((long) (hosts * 100.0), 240000L));
    }

    public String getSubnet() {
        return subnet;
    }

    public SettingsValue<List<DeviceInfo>> getScanResults() {
        return scanResults;
    }

    public final OperationTask getTaskQueue() {
        // Created on first use and then reused, so all background work here goes to one queue.
        if (taskQueue == null) {
            taskQueue = new OperationTask("Connected Home: Network scanner");
        }
        return taskQueue;
    }

    public final void storeResults(List<DeviceInfo> list) {
        // A null or empty round leaves the last value in place. A copy is posted, so later changes
        // to the source list don't reach observers.
        if (!CollectionUtils.isNullOrEmpty(list)) {
            scanResults.postPartialValue(new ArrayList<>(list));
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }
}

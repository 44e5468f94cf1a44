package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Ends a running network scan when the phone changes Wi-Fi networks: the scan's devices belong to
 * the network it started on (NetworkScanController.networkId). ConnectedHomeScanController stops
 * the scan when Wi-Fi goes away altogether. Also keeps the scheduled network scan switch: it is
 * stored as ConnectedHomeSettings.autoScanStatus and published as ScanEvents.stateEvent.
 */
public class ConnectedHomeReceiver extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        super.onPrepare();
        EventBus3.executeWithParams(ScanEvents.stateEvent, getStateComponent().get(ConnectedHomeSettings.autoScanStatus));
    }

    @Handler(declaredIn = ScanCommands.class, key = "CONNECTED_HOME_SET_AUTO_SCAN_ENABLED")
    public void setAutoScanEnabled(boolean enabled) {
        getStateComponent().put(ConnectedHomeSettings.autoScanStatus, enabled);
        EventBus3.executeWithParams(ScanEvents.stateEvent, enabled);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    public void onWifiChanged() {
        NetworkScanController scanController = getPresenter(NetworkScanController.class);
        if (scanController == null || !scanController.isScanRunning()) {
            return;
        }
        int currentNetworkId = getPresenter(WifiNetworkInfo.class).getNetworkId();
        if (currentNetworkId != -1 && currentNetworkId != scanController.networkId) {
            scanController.onNetworkChanged();
        }
    }
}

package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Ends a running network scan when the phone changes Wi-Fi networks: the scan's devices belong to
 * the network it started on (NetworkScanController.networkId). ConnectedHomeScanController stops
 * the scan when Wi-Fi goes away altogether. Also keeps the scheduled network scan switch: it is
 * stored as ConnectedHomeSettings.autoScanStatus and published as ScanEvents.stateEvent; while it is
 * on, a premium licence holder's phone that is on Wi-Fi gets a full network scan when the last one
 * (ConnectedHomeSettings.autoScanLastTimestamp) is a day old, checked whenever Wi-Fi changes.
 */
public class ConnectedHomeReceiver extends AbstractFeatureHandler {
    /** The scheduled scan runs at most once a day. */
    public static final long AUTO_SCAN_INTERVAL = 24L * 60 * 60 * 1000;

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
        if (scanController == null) {
            return;
        }
        if (!scanController.isScanRunning()) {
            startScheduledScanIfDue();
            return;
        }
        int currentNetworkId = getPresenter(WifiNetworkInfo.class).getNetworkId();
        if (currentNetworkId != -1 && currentNetworkId != scanController.networkId) {
            scanController.onNetworkChanged();
        }
    }

    public final void startScheduledScanIfDue() {
        boolean due = Clock.now() - getStateComponent().get(ConnectedHomeSettings.autoScanLastTimestamp) >= AUTO_SCAN_INTERVAL;
        if (due && Boolean.TRUE.equals(getStateComponent().get(ConnectedHomeSettings.autoScanStatus))
                && getViewModel2(LicenseState2.class).isPremiumLicense()
                && getPresenter(NetworkUtils.class).isWifiConnected()) {
            // A full scan: ConnectedHomeScanController stores its start as the last scheduled scan.
            EventBus3.executeWithParams(ScanEvents.START, Boolean.FALSE);
        }
    }
}

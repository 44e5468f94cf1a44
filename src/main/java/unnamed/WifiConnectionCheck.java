package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Audit check of the Wi-Fi connection: on while the device is connected to an open (unencrypted)
 * network, as the access point's scan result shows it.
 */
public class WifiConnectionCheck extends SwitchableState {

    public WifiConnectionCheck() {
        super(DeviceAuditSettings.deviceAuditWifiActive);
    }

    @Override
    public ToggleState createState() {
        return new ToggleState(isConnectedToOpenNetwork(), false);
    }

    public static boolean isConnectedToOpenNetwork() {
        try {
            WifiManager wifiManager = (WifiManager) ServiceLocator2.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            if (info == null || info.getNetworkId() == -1 || info.getBSSID() == null) {
                return false;
            }
            List<ScanResult> results = wifiManager.getScanResults();
            for (ScanResult result : results) {
                if (info.getBSSID().equalsIgnoreCase(result.BSSID)) {
                    return isOpen(result.capabilities);
                }
            }
        } catch (SecurityException e) {
            Logger3.logException(WifiConnectionCheck.class, e);
        }
        return false;
    }

    /**
     * @return true when the capabilities name no encryption (WEP, WPA/WPA2 PSK, WPA3 SAE, OWE, EAP)
     */
    public static boolean isOpen(String capabilities) {
        if (capabilities == null) {
            return false;
        }
        String caps = capabilities.toUpperCase();
        return !caps.contains("WEP") && !caps.contains("PSK") && !caps.contains("SAE")
                && !caps.contains("OWE") && !caps.contains("EAP");
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }
}

/*
 * Builds a WifiConfiguration for a scanned network: the SSID is wrapped in double quotes and key
 * management is chosen from the scan's capabilities string, checked in the order SAE (only from
 * Android Q), PSK, EAP, WEP, and open otherwise.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;

public class WifiConfigUtils {

    @NonNull
    public static WifiConfiguration createConfiguration(@NonNull ScanResult scanResult) {
        WifiConfiguration config = new WifiConfiguration();
        // An SSID of Home is stored as "Home", quotes included.
        config.SSID = quote(scanResult.SSID);
        setKeyManagement(scanResult, config);

        return config;
    }

    @NonNull
    public static String quote(@NonNull String s) {
        return "\"" + s + "\"";
    }

    public static boolean isQOrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean hasEap(@NonNull ScanResult scanResult) {
        // Plain substring tests, so a capabilities string such as [WPA2-PSK-CCMP] matches PSK.
        return scanResult.capabilities.contains("EAP");
    }

    public static boolean hasPsk(@NonNull ScanResult scanResult) {
        return scanResult.capabilities.contains("PSK");
    }

    public static boolean hasSae(@NonNull ScanResult scanResult) {
        return scanResult.capabilities.contains("SAE");
    }

    public static boolean hasWep(@NonNull ScanResult scanResult) {
        return scanResult.capabilities.contains("WEP");
    }

    public static void setKeyManagement(@NonNull ScanResult scanResult, @NonNull WifiConfiguration config) {
        // Order decides mixed networks: capabilities listing both SAE and PSK get SAE on Q and
        // newer, and PSK below Q.
        if (isQOrNewer() && hasSae(scanResult)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE);
        } else if (hasPsk(scanResult)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (hasEap(scanResult)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        } else if (hasWep(scanResult)) {
            // WEP keeps key management NONE but allows both open and shared authentication.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

}

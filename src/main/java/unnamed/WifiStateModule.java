/*
 * Describes the connected Wi-Fi network as a ThreatEntry, with the SSID as name, the BSSID as
 * description and the security type as category, and publishes it through stateLiveData.
 * refreshWifiState runs from the key-bound onWifiChanged handler. On Android Q and later it builds
 * a configuration from the scan result that matches the current network. When no scan result
 * matches, it falls back to a security type saved in ConnectedWifiRepository and read
 * asynchronously. Earlier versions match a configured network by network id instead. Known types
 * found on Q and later are saved, which feeds that fallback on later refreshes.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.lifecycle.LiveData;

import com.quanorix.commoncore.androidapi.wifi.ConnectedWifiRepository;
import com.quanorix.framework.commands.Handler;

import java.util.Iterator;
import java.util.List;

public class WifiStateModule extends AbstractFeatureHandler implements BaseCallback {
    /**
     * Gets a fresh ThreatEntry on every refresh, and an empty one when no Wi-Fi network qualifies.
     */
    public MutableLiveValue<ThreatEntry> stateLiveData = new MutableLiveValue<>();
    public ConnectedWifiRepository wifiRepository;

    public WifiInfo getConnectionInfo() {
        WifiManager wifiManager;
        // Null when NetworkUtils reports no Wi-Fi connection or the "wifi" system service
        // (WifiManager) is unavailable.
        if (getPresenter(NetworkUtils.class).isWifiConnected() && (wifiManager = (WifiManager) ServiceLocator2.getContext().getSystemService("wifi")) != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return WifiStateModule.class;
    }

    public LiveData<ThreatEntry> observeState() {
        return this.stateLiveData;
    }

    public final boolean supportsNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Created once on first use, with the context from ServiceLocator2.
     */
    public final ConnectedWifiRepository getConnectedWifiRepository() {
        if (this.wifiRepository == null) {
            this.wifiRepository = new ConnectedWifiRepository(ServiceLocator2.getContext());
        }
        return this.wifiRepository;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    public void onWifiChanged() {
        refreshWifiState();
    }

    public final void refreshWifiState() {
        ScanResult findMatchingScanResult;
        ThreatEntry threatEntry = new ThreatEntry();
        if (getPresenter(NetworkUtils.class).isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) ServiceLocator2.getContext().getSystemService("wifi");
            WifiInfo wifiInfo = getConnectionInfo();
            // Without a manager, connection info or BSSID, nothing is filled in and the empty
            // entry is published at the end.
            if (wifiManager != null && wifiInfo != null && wifiInfo.getBSSID() != null) {
                threatEntry.setName(wifiInfo.getSSID());
                threatEntry.setDescription(wifiInfo.getBSSID());
                WifiConfiguration wifiConfiguration = null;
                if (supportsNewApi()) {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        findMatchingScanResult = findMatchingScanResult(scanResults, wifiInfo);
                    } else {
                        findMatchingScanResult = null;
                    }
                    if (findMatchingScanResult != null) {
                        wifiConfiguration = WifiConfigUtils.createConfiguration(findMatchingScanResult);
                    } else {
                        // No matching scan result: publish the security type stored for this network
                        LiveData liveData = getConnectedWifiRepository().getSecurityTypeLive(wifiInfo.getSSID(), wifiInfo.getBSSID());
                        // One-shot read: the observer removes itself after its first value, and
                        // the early return below skips the final setValue, so this path publishes
                        // from the callback instead. A type read here is not saved again.
                        liveData.observeForever(new ValueCallback<WifiNetworkEntity>() {
                            @Override
                            public void onResult(WifiNetworkEntity wifiNetworkEntity) {
                                if (wifiNetworkEntity != null) {
                                    try {
                                        // valueOf throws for a stored name that matches no
                                        // WifiSecurityType. The entry is then published with no
                                        // category.
                                        threatEntry.setCategory(WifiSecurityType.valueOf(wifiNetworkEntity.getSecurityType()));
                                    } catch (IllegalArgumentException e) {
                                        Logger3.error(WifiStateModule.class, e);
                                    }
                                }
                                // Published even when no stored entity exists, in which case the
                                // category stays unset.
                                WifiStateModule.this.stateLiveData.setValue(threatEntry);
                                liveData.removeObserver(this);
                            }
                        });
                        return;
                    }
                } else {
                    // A null list, or no network with a matching id, leaves wifiConfiguration
                    // null, which resolves to UNKNOWN.
                    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                    if (configuredNetworks != null) {
                        Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                WifiConfiguration next = it.next();
                                if (next.networkId == wifiInfo.getNetworkId()) {
                                    wifiConfiguration = next;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                WifiSecurityType resolveSecurityType = resolveSecurityType(wifiConfiguration);
                threatEntry.setCategory(resolveSecurityType);
                // Only types found on Q and later are saved, and UNKNOWN is never stored.
                if (supportsNewApi() && resolveSecurityType != WifiSecurityType.UNKNOWN) {
                    getConnectedWifiRepository().saveSecurityType(threatEntry.getName(), threatEntry.getDescription(), threatEntry.getCategory());
                }
            }
        }
        this.stateLiveData.setValue(threatEntry);
    }

    /**
     * WifiInfo reports the SSID in quotes while ScanResult holds it bare, so quotes are added
     * before comparing, and the BSSID must match too. Example: a quoted WifiInfo SSID "Home"
     * matches a scan result whose SSID is Home and whose BSSID is the same.
     */
    public final ScanResult findMatchingScanResult(List<ScanResult> list, WifiInfo wifiInfo) {
        Iterator<ScanResult> it = list.iterator();
        while (it.hasNext()) {
            ScanResult next = it.next();
            if (wifiInfo.getSSID().equals("\"" + next.SSID + "\"") && wifiInfo.getBSSID().equals(next.BSSID)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Key management is checked before auth algorithms. Key management {WPA_PSK} gives
     * WPA_WPA2_WPA3. {NONE} with auth {SHARED} gives WEP. {NONE} with auth {OPEN} gives OPEN, as
     * do empty sets. A null configuration gives UNKNOWN.
     */
    public final WifiSecurityType resolveSecurityType(WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration != null) {
            // Any key management that does not include NONE means WPA.
            if (!wifiConfiguration.allowedKeyManagement.isEmpty() && !wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                return WifiSecurityType.WPA_WPA2_WPA3;
            }
            // OPEN missing or SHARED present
            // means WEP.
            if (!wifiConfiguration.allowedAuthAlgorithms.isEmpty() && (!wifiConfiguration.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.OPEN) || wifiConfiguration.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED))) {
                return WifiSecurityType.WEP;
            }
            return WifiSecurityType.OPEN;
        }
        return WifiSecurityType.UNKNOWN;
    }
}

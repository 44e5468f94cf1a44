package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * What the app knows of one Wi-Fi network (table NetworkSnapshot): the key of its SSID and BSSID,
 * the server's fingerprint, name, router MAC, whether the server calls it public, when the
 * fingerprint came and the snapshot JSON sent for it.
 */
@Entity
public class NetworkSnapshot {

    @PrimaryKey
    public int networkId;

    public String fingerprint;

    public String networkName;

    public String routerMacAddress;

    public boolean publicNetwork;

    /** 0 until the server has fingerprinted the snapshot. */
    public long timestamp;

    public String rawSnapshot;

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getRouterMacAddress() {
        return routerMacAddress;
    }

    public void setRouterMacAddress(String routerMacAddress) {
        this.routerMacAddress = routerMacAddress;
    }

    public boolean isPublicNetwork() {
        return publicNetwork;
    }

    public void setPublicNetwork(boolean publicNetwork) {
        this.publicNetwork = publicNetwork;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRawSnapshot() {
        return rawSnapshot;
    }

    public void setRawSnapshot(String rawSnapshot) {
        this.rawSnapshot = rawSnapshot;
    }
}

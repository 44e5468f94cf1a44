package unnamed;

/**
 * One row of the network scan history: the network's id and name, the text with its device count
 * and when the network was last scanned.
 */
public class NetworkDeviceItem {

    public int networkId;
    public String name;
    public String deviceCount;
    public long timestamp;

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

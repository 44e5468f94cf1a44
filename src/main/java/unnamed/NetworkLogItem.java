package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One scanned network in the scan history (table networkLogs): its id, its name, how many devices
 * the last scan found on it and when that report was made.
 */
@Entity(tableName = "networkLogs")
public class NetworkLogItem {

    @PrimaryKey
    public int networkId;

    @NonNull
    public String networkName = "";

    public int connectedDevicesCount;

    public long reportCreated;

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    @NonNull
    public String getNetworkName() {
        return networkName;
    }

    /**
     * The column is NOT NULL, so a null name is stored as an empty one.
     */
    public void setNetworkName(String networkName) {
        this.networkName = networkName != null ? networkName : "";
    }

    public int getConnectedDevicesCount() {
        return connectedDevicesCount;
    }

    public void setConnectedDevicesCount(int connectedDevicesCount) {
        this.connectedDevicesCount = connectedDevicesCount;
    }

    public long getReportCreated() {
        return reportCreated;
    }

    public void setReportCreated(long reportCreated) {
        this.reportCreated = reportCreated;
    }

}
